/*
 * Room entity for the goods_price_type table; GoodsPriceTypeDao lists these per month so their
 * amounts can raise or lower that month's income.
 */
package com.example.a14409.overtimerecord.goods.model.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An amount of a month (yyyyMM): category "0" adds to the month income, "1" subtracts from it.
 */
@Entity(tableName = "goods_price_type")
public class GoodsPriceTypeBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Held as the text "0" or "1", not as a number.
     */
    private String category;
    /**
     * Kept as plain text, unlike GoodsBean's BigDecimal price, so no converter applies and it must
     * be parsed before summing.
     */
    private String price;
    private String month;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public String toString() {
        return "GoodsPriceTypeBean{id=" + id + ", category='" + category + "', price='" + price
                + "', month='" + month + "'}";
    }
}
