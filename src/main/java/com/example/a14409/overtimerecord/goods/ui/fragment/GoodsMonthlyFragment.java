/*
 * Monthly statistics page. Each onResume computes the current month's first-day and last-day
 * midnights, loads the goods rows between them through GoodsDao, sums price times count, and shows
 * the month label, the total and the rows. The adapter built in onCreateView is refilled each
 * time.
 */
package com.example.a14409.overtimerecord.goods.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.adapter.GoodsTodayInfoAdapter;
import com.example.a14409.overtimerecord.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * 统计: this month's records and their total, reloaded each time the page is shown.
 */
public class GoodsMonthlyFragment extends Fragment {
    private TextView tv_month;
    private TextView tv_month_total;
    private GoodsTodayInfoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_fragment_monthly, container, false);
        tv_month = view.findViewById(R.id.tv_month);
        tv_month_total = view.findViewById(R.id.tv_month_total);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsTodayInfoAdapter();
        rv_list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts from now and clears to the first day's midnight, which matches the midnight times
        // that records store.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long firstDay = calendar.getTimeInMillis();
        // Midnight of the month's last day, the last time a record of this month can hold.
        calendar.add(Calendar.MONTH, 1);
        // Example: a 30-day month's first midnight plus one month is the next month's first
        // midnight; minus one day gives the 30th's midnight, which BETWEEN includes.
        calendar.add(Calendar.DATE, -1);
        List<GoodsBean> list = GoodsDB.goodsDao().selectTimeSpace(firstDay, calendar.getTimeInMillis());
        BigDecimal total = BigDecimal.ZERO;
        for (GoodsBean bean : list) {
            // The total sums exact products and rounds once for display, so two rows of price
            // 1.005 and count 1 show ¥1.01 each but total ¥2.01.
            total = total.add(bean.getPrice().multiply(BigDecimal.valueOf(bean.getCount())));
        }
        tv_month.setText(DateUtils.l2s(firstDay, DateUtils.FORMAT_TYPE_MONTH_2));
        tv_month_total.setText("¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // setNewData replaces the shown list with this month's rows.
        adapter.setNewData(list);
    }
}
