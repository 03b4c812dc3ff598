/*
 * Shows a month calendar of goods records with each day's summed price, the month's income, and
 * the selected day's entries. onResume, the month buttons, non-click calendar selection and the
 * event-bus messages "updateGoods" and "logout" all lead into loadData. loadData queries the shown
 * month, marks days on the calendar, adjusts the total by that month's category "0" and "1" price
 * entries, then calls setCurDayInfo. The date field holds the selected day as "yyyy-MM-dd" and
 * must be updated before loadData or setCurDayInfo runs, because setCurDayInfo queries by it and
 * startGoodsAddActivity forwards it. The fragment registers with the event bus when its view is
 * created and unregisters in onDestroy.
 */
package com.example.a14409.overtimerecord.goods.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsPriceTypeBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.activity.GoodsAddActivity;
import com.example.a14409.overtimerecord.goods.ui.adapter.GoodsTodayInfoAdapter;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.PriceUtils;
import com.example.a14409.overtimerecord.utils.Utils;
import com.example.a14409.overtimerecord.utils.ViewUtils;
import com.google.common.eventbus.Subscribe;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.snmi.baselibrary.utils.ApiUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class GoodsHomeFragment extends Fragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {

    @BindView(R.id.finish_head)
    ImageView finish_head;
    @BindView(R.id.tv_hour_work_show_month)
    TextView tv_hour_work_show_month;
    @BindView(R.id.tv_income_today)
    TextView tv_income_today;
    @BindView(R.id.tv_month_income)
    TextView tv_month_income;
    @BindView(R.id.cv_hour)
    CalendarView cv_hour;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_hourinfo_today)
    LinearLayout ll_hourinfo_today;
    @BindView(R.id.rl_top_show)
    View rl_top_show;
    @BindView(R.id.tv_goods_add)
    View tv_goods_add;
    @BindView(R.id.sv_root)
    NestedScrollView sv_root;
    @BindView(R.id.tv_goods_remark)
    TextView tv_goods_remark;
    /**
     * Selected day as "yyyy-MM-dd". It starts at today in onViewCreated and is replaced on each
     * calendar selection; setCurDayInfo queries by it and the add screen receives it as
     * "selectDate".
     */
    private String date;

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goods_fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        // Registered here and released only in onDestroy, so handleEventMessage keeps firing while
        // the fragment is paused.
        EventUtils.eventBus.register(this);
        ViewUtils.configTitle(view);
        // Month numbers come from the calendar library, which counts from 1, so no offset is
        // applied to the header text.
        tv_hour_work_show_month.setText(cv_hour.getCurYear() + "年" + cv_hour.getCurMonth() + "月");
        cv_hour.setOnCalendarSelectListener(this);
        cv_hour.setOnYearChangeListener(this);
        date = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records added or edited on the add screen appear on return.
        loadData(cv_hour.getSelectedCalendar());
    }

    /**
     * Rebuilds the whole month containing selectCalendar: month bounds, one calendar mark per
     * recorded day, month income, then the day panel via setCurDayInfo.
     */
    private void loadData(Calendar selectCalendar){
        // Skips everything once the calendar view field is null, which is its state after the
        // bindings are cleared.
        if (cv_hour == null){
            return;
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // The library's month is 1-based while java.util.Calendar's is 0-based, hence the -1. The
        // time of day stays at the current clock time until it is zeroed below.
        calendar.set(selectCalendar.getYear(),selectCalendar.getMonth()-1,selectCalendar.getDay());

        java.util.Calendar myCal = java.util.Calendar.getInstance();
        myCal.setTimeInMillis(calendar.getTimeInMillis());
        //设置时分秒为0
        myCal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        myCal.set(java.util.Calendar.MINUTE, 0);
        myCal.set(java.util.Calendar.SECOND, 0);
        myCal.set(java.util.Calendar.MILLISECOND, 0);
        //设置为本月第一天
        myCal.add(java.util.Calendar.MONTH, 0);
        // Worked case: any day in a 30-day month gives firstDay at 00:00 of day 1. Adding a month
        // and then subtracting a day puts lastDay at 00:00 of day 30, the start of the last day
        // rather than its end.
        myCal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        long firstDay = myCal.getTime().getTime();
        //加一个月
        myCal.add(java.util.Calendar.MONTH, 1);
        //设置为当月最后一天
        myCal.add(java.util.Calendar.DATE, -1);
        long lastDay = myCal.getTime().getTime();
        // Each returned record drives one pass of the loop below, so a day with several records is
        // processed several times.
        List<GoodsBean> list = GoodsDB.goodsDao().selectTimeSpace(firstDay, lastDay);
        Log.i("snmitest","eric GoodsBean"+list.size()+list.toString());
        BigDecimal monthTotal = new BigDecimal(0);
        HashMap<String, Calendar> map = new HashMap();
        long monthTime = firstDay;
        for (int i = 0;i<list.size();i++){

            // The day's total is recomputed from every record on that date, not from list.get(i)
            // alone, so the mark shows the full day sum whichever record of the day sets it.
            List<GoodsBean> dayGoods = GoodsDB.goodsDao().selectTime(DateUtils.getLongDate(list.get(i).getTime(),"yyyy-MM-dd"));
            BigDecimal todayPrice = new BigDecimal(0);
            if (dayGoods != null && dayGoods.size() > 0){
                for (int j = 0; j < dayGoods.size(); j++){
                    // Day total summed exactly, e.g. 2 × 6.25 shows as "12.5" on the calendar.
                    todayPrice = todayPrice.add(dayGoods.get(j).getPrice().multiply(BigDecimal.valueOf(dayGoods.get(j).getCount())));
                }
            }
            // Month income adds each record once from the range query, independently of the
            // per-day sums above.
            monthTotal = monthTotal.add(list.get(i).getPrice().multiply(BigDecimal.valueOf(list.get(i).getCount())));
            Calendar calendarT =
                    new Calendar();
            java.util.Calendar calendarAl = java.util.Calendar.getInstance();
            calendarAl.setTime(new Date(DateUtils.getLongDate(list.get(i).getTime(),"yyyy-MM-dd")));
            calendarT.setYear(calendarAl.get(java.util.Calendar.YEAR));
            // Converts back from java.util.Calendar's 0-based month to the library's 1-based one.
            calendarT.setMonth(calendarAl.get(java.util.Calendar.MONTH) + 1);
            calendarT.setDay(calendarAl.get(java.util.Calendar.DATE));
            calendarT.setSchemeColor(-1);
            calendarT.setScheme("");
            Calendar.Scheme scheme = new Calendar.Scheme();
            scheme.setType(1);
            scheme.setScheme(""+todayPrice.doubleValue());
            // The mark keeps the record that produced it; with several records on a day, this is
            // whichever came last in list.
            scheme.setObj(list.get(i));
            calendarT.addScheme(scheme);
            // Keyed by the date's string form, so repeated records for one day replace a single
            // entry rather than adding more marks.
            map.put(calendarT.toString(), calendarT);
            // With no records this stays firstDay, so the lookup below still uses the shown month.
            monthTime = calendarT.getTimeInMillis();
        }
        cv_hour.setSchemeDate(map);
        //获取年月
        List<GoodsPriceTypeBean> glist = GoodsDB.goodsPriceTypeDao().select(Utils.getDateStr(monthTime,"yyyyMM"));

        float subsidyPrice = 0.00f;
        float leavePrice = 0.00f;
        List<GoodsPriceTypeBean> subsidyList = new ArrayList<>();
        List<GoodsPriceTypeBean> leaveList = new ArrayList<>();
        if (glist != null && glist.size() > 0){
            for (int k = 0; k < glist.size(); k++){
                // Category "0" prices are added to the month income and category "1" prices
                // subtracted; other categories are ignored. Prices are strings: blanks count as
                // zero, and a non-numeric one makes Float.valueOf throw NumberFormatException.
                if (glist.get(k).getCategory().equals("0")){
                    Log.i("snmitest","setSubsidyLeaveData=11"+glist.get(k).toString());
                    subsidyList.add(glist.get(k));
                    if (!TextUtils.isEmpty(glist.get(k).getPrice())){
                        subsidyPrice = subsidyPrice + Float.valueOf(glist.get(k).getPrice());
                    }
                }else if (glist.get(k).getCategory().equals("1")){
                    Log.i("snmitest","setSubsidyLeaveData=22"+glist.get(k).toString());
                    leaveList.add(glist.get(k));
                    if (!TextUtils.isEmpty(glist.get(k).getPrice())){
                        leavePrice = leavePrice + Float.valueOf(glist.get(k).getPrice());
                    }
                }
            }
        }
        // Worked case: a record total of 100.245 rounds half-up to 100.25; adding a subsidy of 20
        // and subtracting leave of 5 shows "115.25".
        tv_month_income.setText(""+(monthTotal.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue() + subsidyPrice - leavePrice));
        setCurDayInfo();
    }

    /**
     * Fills the day panel for the date field with the summed income, the list of that day's
     * records and the first record's remark. With no records it hides the panel and shows "0.0".
     */
    private void setCurDayInfo(){
        long currentTime = DateUtils.getLongDate(date, "yyyy-MM-dd");
        Log.i("snmitest","eric"+date+"   "+currentTime);
        List<GoodsBean> dayGoodsBeans = GoodsDB.goodsDao().selectTime(currentTime);
        if (dayGoodsBeans != null && dayGoodsBeans.size() > 0) {
            BigDecimal income = new BigDecimal(0);
            for (GoodsBean goodsBean : dayGoodsBeans) {
                //收入的累加
                income = income.add(new BigDecimal(PriceUtils.standardNumber(goodsBean.getPrice()+"")).multiply(new BigDecimal(goodsBean.getCount()+"")).setScale(2,BigDecimal.ROUND_HALF_UP));
            }
            tv_income_today.setText(income.doubleValue() + "");

            GoodsTodayInfoAdapter adapterToday = new GoodsTodayInfoAdapter();
            adapterToday.setNewData(dayGoodsBeans);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            rv_list.setAdapter(adapterToday);
            adapterToday.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Tapping an entry opens the add screen with that record's id, in contrast to
                    // the -1 passed by the add buttons.
                    startGoodsAddActivity(dayGoodsBeans.get(position).getId());
                }
            });
            ll_hourinfo_today.setVisibility(View.VISIBLE);
            Log.i("snmitest","remark------"+dayGoodsBeans.get(0).getRemake());
            // Only the first record's remark is shown, even when the day has several records.
            if (!TextUtils.isEmpty(dayGoodsBeans.get(0).getRemake())){
                tv_goods_remark.setText("备注："+dayGoodsBeans.get(0).getRemake());
                tv_goods_remark.setVisibility(View.VISIBLE);
            }else {
                tv_goods_remark.setVisibility(View.GONE);
            }
        } else {
            // The text "0.0" matches what onCalendarSelect shows for an unmarked day.
            ll_hourinfo_today.setVisibility(View.GONE);
            tv_income_today.setText("0.0");
            tv_goods_remark.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.finish_head, R.id.rl_today, R.id.iv_hour_work_top_month, R.id.iv_hour_work_next_month, R.id.ll_hourinfo_today, R.id.tv_goods_add})
    public void onClick(View view) {
        if (view.getId() == R.id.finish_head) {
            getActivity().finish();
        } else if (view.getId() == R.id.rl_today) {
            cv_hour.scrollToCurrent();
            loadData(cv_hour.getSelectedCalendar());
        } else if (view.getId() == R.id.iv_hour_work_top_month) {
            cv_hour.scrollToPre();
            loadData(cv_hour.getSelectedCalendar());
        } else if (view.getId() == R.id.iv_hour_work_next_month) {
            cv_hour.scrollToNext();
            loadData(cv_hour.getSelectedCalendar());
        } else if (view.getId() == R.id.ll_hourinfo_today || view.getId() == R.id.tv_goods_add) {
            // Both the day panel and the add button start a new entry: the report is sent, then -1
            // is passed in place of a record id.
            ApiUtils.report("home_btn_record");
            startGoodsAddActivity(-1);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        java.util.Calendar calendarS = java.util.Calendar.getInstance();
        calendarS.set(calendar.getYear(),calendar.getMonth()-1,calendar.getDay());
        tv_hour_work_show_month.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        date = DateUtils.l2s(calendarS.getTimeInMillis(), "yyyy-MM-dd");
        Log.i("snmitest", "date=====" + date);
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Only a selection that is not a direct click, such as one caused by scrolling the
        // calendar, reloads the month data.
        if (!isClick){
            loadData(calendar);
        }
        // Marks exist only on days for which loadData found records, so an unmarked day skips the
        // database query and clears the panel directly.
        if (schemes != null && schemes.size() > 0) {
            ApiUtils.report("calendar_btn_record");
            setCurDayInfo();
        } else {
            tv_income_today.setText("0.0");
            ll_hourinfo_today.setVisibility(View.GONE);
            tv_goods_remark.setVisibility(View.GONE);
        }

    }

    @Override
    public void onYearChange(int year) {
    }

    /**
     * The add screen receives the record id, which is -1 from the add buttons, and the selected
     * day string from date.
     */
    private void startGoodsAddActivity(long id) {
        Log.i("snmitest", "date====11=" + date);
        Intent intent = new Intent(getActivity(), GoodsAddActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("selectDate", date);
        startActivity(intent);
    }
    @Subscribe
    public void handleEventMessage(String message) {
        if (message.equals("updateGoods") ||  message.equals("logout")){
            Log.i("snmietst","loginSuccess updateHourlyWork");
            loadData(cv_hour.getSelectedCalendar());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that an exception from the event bus does not escape
        // onDestroy.
        try {
            EventUtils.eventBus.unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
