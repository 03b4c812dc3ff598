/*
 * Room database for the goods, category and month-amount tables behind one lazily opened instance.
 * Callers reach each DAO through the static accessors, which all go through the synchronized get,
 * so only one instance is open per application context. BigDecimal fields pass through Converters
 * as text.
 */
package com.example.a14409.overtimerecord.goods.model.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsPriceTypeBean;

import java.math.BigDecimal;

/**
 * The app's one database. Its queries run on the calling thread, as the screens call them.
 */
@Database(entities = {GoodsBean.class, GoodsCategoryBean.class, GoodsPriceTypeBean.class}, version = 1, exportSchema = false)
@TypeConverters(GoodsDB.Converters.class)
public abstract class GoodsDB extends RoomDatabase {
    private static GoodsDB instance;
    // The context the open instance was built with; get compares it by identity.
    private static Context instanceContext;

    abstract GoodsDao getGoodsDao();

    abstract GoodsCategoryDao getGoodsCategoryDao();

    abstract GoodsPriceTypeDao getGoodsPriceTypeDao();

    public static GoodsDao goodsDao() {
        return get().getGoodsDao();
    }

    public static GoodsCategoryDao goodsCategoryDao() {
        return get().getGoodsCategoryDao();
    }

    public static GoodsPriceTypeDao goodsPriceTypeDao() {
        return get().getGoodsPriceTypeDao();
    }

    /** Opened again when the application, and so its context, is a new one. */
    private static synchronized GoodsDB get() {
        Context context = MyApplication.getAppContext();
        if (instance == null || instanceContext != context) {
            if (instance != null) {
                // Closing first releases the old connection before another instance opens the same
                // goods.db file.
                instance.close();
            }
            // allowMainThreadQueries lets DAO calls made from click handlers and onResume run
            // without Room's main-thread check throwing.
            instance = Room.databaseBuilder(context, GoodsDB.class, "goods.db")
                    .allowMainThreadQueries()
                    .build();
            instanceContext = context;
        }
        return instance;
    }

    public static class Converters {
        @TypeConverter
        public static String fromBigDecimal(BigDecimal value) {
            // toPlainString avoids exponent form, so 1E+3 is stored as "1000".
            return value == null ? null : value.toPlainString();
        }

        @TypeConverter
        public static BigDecimal toBigDecimal(String value) {
            // Text that is not a number makes this throw NumberFormatException when a row is read.
            return value == null ? null : new BigDecimal(value);
        }
    }
}
