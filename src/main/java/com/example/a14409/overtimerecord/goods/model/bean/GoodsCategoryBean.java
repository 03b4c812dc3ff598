/*
 * Room entity for the goods_category table, listed by GoodsCategoryAdapter and looked up by name
 * through GoodsCategoryDao.
 */
package com.example.a14409.overtimerecord.goods.model.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored product name.
 */
@Entity(tableName = "goods_category")
public class GoodsCategoryBean {
    /**
     * Room fills this in on insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;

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
}
