/*
 * Room queries over the goods table: all rows, one row by id, the rows of one day or of a day
 * range, plus insert, update and delete.
 */
package com.example.a14409.overtimerecord.goods.model.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;

import java.util.List;

@Dao
public interface GoodsDao {
    @Query("SELECT * FROM goods ORDER BY id")
    List<GoodsBean> select();

    @Query("SELECT * FROM goods WHERE id = :id")
    GoodsBean selectId(long id);

    /** The records of the day whose midnight is time. */
    @Query("SELECT * FROM goods WHERE CAST(time AS INTEGER) = :time ORDER BY id")
    List<GoodsBean> selectTime(long time);

    /**
     * Both ends are included; casting makes "9" sort before "10", which text comparison would
     * reverse.
     */
    @Query("SELECT * FROM goods WHERE CAST(time AS INTEGER) BETWEEN :first AND :last ORDER BY CAST(time AS INTEGER), id")
    List<GoodsBean> selectTimeSpace(long first, long last);

    @Insert
    long insert(GoodsBean bean);

    /**
     * Matches the row by id, so the bean must carry the id it was read with.
     */
    @Update
    void upDate(GoodsBean bean);

    @Delete
    void del(GoodsBean bean);
}
