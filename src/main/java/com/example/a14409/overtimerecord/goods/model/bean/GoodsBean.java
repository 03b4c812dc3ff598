/*
 * Room entity for one row of the goods table; screens insert, update, delete and query these rows
 * through GoodsDao, and totals come from price times count.
 */
package com.example.a14409.overtimerecord.goods.model.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.math.BigDecimal;

/**
 * One sales record. time holds the epoch ms of the record day's midnight, as text.
 */
@Entity(tableName = "goods")
public class GoodsBean {
    /**
     * Left at 0 on a new bean, so Room assigns the next row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;
    /**
     * Stored as plain-number text by GoodsDB's converter, so no precision is lost to floating
     * point.
     */
    private BigDecimal price;
    private int count;
    private String remake;
    /**
     * Being text, it is cast to INTEGER in GoodsDao's queries so that days compare as numbers.
     */
    private String time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "GoodsBean{id=" + id + ", name='" + name + "', price=" + price + ", count=" + count
                + ", remake='" + remake + "', time='" + time + "'}";
    }
}
