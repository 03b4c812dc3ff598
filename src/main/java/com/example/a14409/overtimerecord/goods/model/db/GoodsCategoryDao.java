/*
 * Room queries over the goods_category table: list all names in id order, find one by name, add
 * one, remove one.
 */
package com.example.a14409.overtimerecord.goods.model.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;

import java.util.List;

@Dao
public interface GoodsCategoryDao {
    @Query("SELECT * FROM goods_category ORDER BY id")
    List<GoodsCategoryBean> select();

    /**
     * Returns null when no row has the name; with duplicate names, only one of them is returned.
     */
    @Query("SELECT * FROM goods_category WHERE name = :name LIMIT 1")
    GoodsCategoryBean selectByName(String name);

    @Insert
    long insert(GoodsCategoryBean bean);

    @Delete
    void del(GoodsCategoryBean bean);
}
