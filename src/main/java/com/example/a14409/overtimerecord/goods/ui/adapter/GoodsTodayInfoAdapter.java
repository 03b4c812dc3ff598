/*
 * Binds sales records to rows, as in GoodsMonthlyFragment's list.
 */
package com.example.a14409.overtimerecord.goods.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;

import java.math.BigDecimal;

/**
 * One row a record: name, count × price, and the row total rounded half up to 2 places.
 */
public class GoodsTodayInfoAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public GoodsTodayInfoAdapter() {
        super(R.layout.item_goods_today);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean bean) {
        // Rounding is per row: price 2.345 × count 3 = 7.035 shows as ¥7.04, while the count line
        // shows the unrounded price 2.345.
        BigDecimal total = bean.getPrice().multiply(BigDecimal.valueOf(bean.getCount()))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        // setText returns the holder, which lets the three calls chain.
        holder.setText(R.id.tv_name, bean.getName())
                .setText(R.id.tv_count, bean.getCount() + " × ¥" + bean.getPrice().toPlainString())
                .setText(R.id.tv_total, "¥" + total.toPlainString());
    }
}
