/*
 * Room queries that list and delete the month amounts of goods_price_type.
 */
package com.example.a14409.overtimerecord.goods.model.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.example.a14409.overtimerecord.goods.model.bean.GoodsPriceTypeBean;

import java.util.List;

@Dao
public interface GoodsPriceTypeDao {
    /**
     * With no argument, it returns every month's rows in id order.
     */
    @Query("SELECT * FROM goods_price_type ORDER BY id")
    List<GoodsPriceTypeBean> select();

    /** The amounts of one month, given as yyyyMM. */
    @Query("SELECT * FROM goods_price_type WHERE month = :month ORDER BY id")
    List<GoodsPriceTypeBean> select(String month);

    /**
     * Removes the row whose id matches the bean's.
     */
    @Delete
    void del(GoodsPriceTypeBean bean);
}
