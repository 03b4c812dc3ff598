/*
 * Binds product-name rows to a RecyclerView, laid out as a row or a grid, and reports taps through
 * one DeleteListener. Deleting removes the row from the goods_category table directly, while
 * removing it from the shown list is left to the listener.
 */
package com.example.a14409.overtimerecord.goods.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;

/**
 * Product names, led by the "添加产品" placeholder. A tap reports "add" for the placeholder and
 * the name for any other entry; the delete mark removes the name from the database.
 */
public class GoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {
    /**
     * A row whose name equals this text acts as the add entry, even if it is stored in the
     * database.
     */
    public static final String PLACEHOLDER = "添加产品";

    public interface DeleteListener {
        void delete(int position);

        void onClick(String name);
    }

    /** One horizontal row of names, as in a bottom sheet; otherwise a grid. */
    private final boolean horizontal;
    /**
     * Toggled by showDelete, which rebinds every row so that the marks appear or vanish.
     */
    private boolean showDelete;
    private DeleteListener deleteListener;

    public GoodsCategoryAdapter(boolean horizontal) {
        super(R.layout.item_goods_category);
        this.horizontal = horizontal;
    }

    /**
     * Must be called with the list the adapter serves, since the adapter sets no layout manager
     * otherwise; the grid has 3 columns.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(horizontal
                ? new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false)
                : new GridLayoutManager(recyclerView.getContext(), 3));
    }

    public void showDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsCategoryBean bean) {
        boolean placeholder = PLACEHOLDER.equals(bean.getName());
        holder.setText(R.id.tv_name, bean.getName());
        holder.setGone(R.id.tv_delete, placeholder || !showDelete);
        // Listeners are set anew on every bind, so each one captures the current row's bean.
        holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onClick(placeholder ? "add" : bean.getName());
                }
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleted from the database before the listener hears of it; the adapter's own
                // list still holds the bean.
                GoodsDB.goodsCategoryDao().del(bean);
                if (deleteListener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the row is no longer
                    // bound.
                    deleteListener.delete(holder.getAdapterPosition());
                }
            }
        });
    }
}
