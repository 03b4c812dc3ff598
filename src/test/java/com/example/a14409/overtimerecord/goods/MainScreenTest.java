/*
 * Opens the main screen under Robolectric over goods rows inserted straight into the database. It
 * checks the home calendar's day marks, the month income and the chosen day's records. It also
 * checks month paging, the five bottom tabs, the statistics page, and reloads posted on the event
 * bus. Rows are timed at local midnight of days picked relative to the current month, so the
 * expected figures hold on whatever day the tests run. Rows are inserted before start(); rows
 * added later appear once a bus message asks for a reload.
 */
package com.example.a14409.overtimerecord.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.activity.GoodsAddActivity;
import com.example.a14409.overtimerecord.goods.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.goods.ui.activity.MoreSettingActivity;
import com.example.a14409.overtimerecord.goods.ui.fragment.GoodsHomeFragment;
import com.example.a14409.overtimerecord.goods.ui.fragment.GoodsMonthlyFragment;
import com.example.a14409.overtimerecord.goods.ui.fragment.NewMyFragment;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.haibin.calendarview.CalendarView;
import com.snmi.baselibrary.ui.StandInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    /**
     * A second day in the same month: 1, or 2 when today is the 1st.
     */
    private final int other = today == 1 ? 2 : 1;
    private MainActivity a;

    /** Day marks, month income and the chosen day's records. */
    @Test
    public void homeShowsMarksIncomeAndDayRecords() {
        // Today holds 2 × 6.25 = 12.5 and the other day holds 1.1 + 2.2 = 3.3, so the month shows
        // 15.8.
        add("苹果", "6.25", 2, "早市", day(0, today));
        add("梨", "1.1", 1, "晚市", day(0, other));
        add("桃", "2.2", 1, null, day(0, other));
        start();
        CalendarView cv = a.findViewById(R.id.cv_hour);
        assertEquals("12.5", mark(cv));
        assertEquals("15.8", text(R.id.tv_month_income));
        // Tapping the other day moves the selection: its mark and day total read 3.3 over two
        // rows, with the remark of the row that has one.
        tap(cv, other);
        assertEquals("3.3", mark(cv));
        assertDay("3.3", 2, "备注：晚市");
        click(R.id.rl_today);
        assertDay("12.5", 1, "备注：早市");
        // Five days away from today stays inside the month (day 11 or later, or day 20 or earlier)
        // and has no rows. So the day total is 0.0 and the detail block hides.
        tap(cv, today > 15 ? today - 5 : today + 5);
        assertEquals("0.0", text(R.id.tv_income_today));
        assertEquals(View.GONE, a.findViewById(R.id.ll_hourinfo_today).getVisibility());
    }

    /** Month paging reloads marks and income; 今天 shows today again; a record and 记一笔 open the add screen. */
    @Test
    public void monthButtonsAndAddScreen() {
        long id = add("苹果", "6.25", 2, "早市", day(0, today));
        Calendar prev = Calendar.getInstance();
        prev.set(Calendar.DAY_OF_MONTH, 1);
        prev.add(Calendar.MONTH, -1);
        // Clamps today to the previous month's length: with today the 31st and a 30-day previous
        // month, prevDay is 30.
        int prevDay = Math.min(today, prev.getActualMaximum(Calendar.DAY_OF_MONTH));
        add("梨", "5", 1, null, day(-1, prevDay));
        start();
        // Tapping the record row opens the add screen with that row's id and day.
        item(a.findViewById(R.id.rv_list)).performClick();
        assertAdd(id, day(0, today));
        // Paging back shows the previous month's label and income. Only the 5 of 梨 counts, and the
        // selection lands on prevDay, which carries that 5.0 mark.
        click(R.id.iv_hour_work_top_month);
        assertEquals(prev.get(Calendar.YEAR) + "年" + (prev.get(Calendar.MONTH) + 1) + "月",
                text(R.id.tv_hour_work_show_month));
        assertEquals("5.0", text(R.id.tv_month_income));
        assertEquals("5.0", mark(a.findViewById(R.id.cv_hour)));
        click(R.id.tv_goods_add);
        // 记一笔 opens an empty add screen (id -1) for the day selected in the shown month.
        assertAdd(-1, day(-1, prevDay));
        click(R.id.iv_hour_work_next_month);
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                text(R.id.tv_hour_work_show_month));
        assertEquals("12.5", text(R.id.tv_month_income));
        // Two forward pages leave the current month; 今天 still brings back today's records.
        click(R.id.iv_hour_work_next_month);
        click(R.id.iv_hour_work_next_month);
        click(R.id.rl_today);
        assertDay("12.5", 1, "备注：早市");
    }

    /** The five tabs: pages, tab colour, permission request, task centre and the "quit" key. */
    @Test
    public void tabsSwitchPagesAndStoreQuitKey() {
        start();
        // Seeded so the asserts can tell whether a tab writes the key: the statistics tab leaves
        // it as it is.
        SPStaticUtils.put("quit", "-");
        assertTrue(tab(R.id.ll_tab2) instanceof GoodsMonthlyFragment);
        assertEquals("-", SPStaticUtils.getString("quit"));
        assertTrue(tab(R.id.ll_tab5) instanceof NewMyFragment);
        assertEquals(a.getColor(R.color.color_bottom_select),
                ((TextView) a.findViewById(R.id.tv_tab5)).getCurrentTextColor());
        assertEquals("我的", SPStaticUtils.getString("quit"));
        assertTrue(tab(R.id.ll_tab4) instanceof GoodsMonthlyFragment);
        // The fourth tab asks for fine location and records 招聘.
        assertTrue(Arrays.asList(Shadows.shadowOf(a).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals("招聘", SPStaticUtils.getString("quit"));
        assertTrue(tab(R.id.ll_tab3) instanceof GoodsMonthlyFragment);
        assertEquals(StandInActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("任务中心", SPStaticUtils.getString("quit"));
        assertTrue(tab(R.id.ll_tab1) instanceof GoodsHomeFragment);
        assertEquals("记工时", SPStaticUtils.getString("quit"));
    }

    /** Statistics lists this month's records with their total; "my" opens the settings. */
    @Test
    public void statisticsAndSettings() {
        add("苹果", "6.25", 2, null, day(0, today));
        // The previous month's row is left out: the total and the list cover only this month's
        // 12.50.
        add("梨", "5", 1, null, day(-1, 1));
        start();
        View page = tab(R.id.ll_tab2).getView();
        assertEquals("¥12.50", ((TextView) page.findViewById(R.id.tv_month_total)).getText().toString());
        RecyclerView rv = page.findViewById(R.id.rv_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("苹果", ((TextView) item(rv).findViewById(R.id.tv_name)).getText().toString());
        tab(R.id.ll_tab5).getView().findViewById(R.id.rl_setting).performClick();
        assertEquals(MoreSettingActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** "updateGoods" and "logout" on the bus reload the home page. */
    @Test
    public void busMessagesReloadHome() {
        start();
        // A row added after opening shows only once a bus message asks for a reload: 12.5, then
        // 12.5 + 5 = 17.5.
        assertEquals("0.0", text(R.id.tv_month_income));
        add("苹果", "6.25", 2, null, day(0, today));
        EventUtils.eventBus.post("updateGoods");
        assertEquals("12.5", text(R.id.tv_month_income));
        add("梨", "5", 1, null, day(0, today));
        EventUtils.eventBus.post("logout");
        assertEquals("17.5", text(R.id.tv_month_income));
    }

    /** Month income: category "0" amounts add, "1" subtract, empty and other months' are skipped. */
    @Test
    public void monthIncomeAddsAndSubtractsAmounts() {
        long id = add("苹果", "6.25", 2, null, day(0, today));
        // The query opens the database with its tables, so the raw insert below finds
        // goods_price_type in goods.db.
        GoodsDB.goodsDao().select();
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(day(0, 1));
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("goods.db", 0, null);
        // For the current yyyyMM month, category "0" adds and "1" subtracts; the empty price and
        // the other month are skipped: 12.5 + 20 − 5 = 27.5.
        db.execSQL("INSERT INTO goods_price_type (category, price, month) VALUES ('0','20',?),('1','5',?),"
                + "('0','',?),('0','100','190001')", new Object[] {month, month, month});
        db.close();
        start();
        assertEquals("27.5", text(R.id.tv_month_income));
        // Without the goods row only the amounts remain: 20 − 5 = 15.0.
        GoodsDB.goodsDao().del(GoodsDB.goodsDao().selectId(id));
        EventUtils.eventBus.post("updateGoods");
        assertEquals("15.0", text(R.id.tv_month_income));
    }

    private void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns local midnight of the given day, in the month monthDelta months from now; a day past
     * that month's end rolls into the next month.
     */
    private static long day(int monthDelta, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthDelta);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Returns the new row id; the time is stored as a millisecond string.
     */
    private static long add(String name, String price, int count, String remark, long time) {
        GoodsBean b = new GoodsBean();
        b.setName(name);
        b.setPrice(new BigDecimal(price));
        b.setCount(count);
        b.setRemake(remark);
        b.setTime(String.valueOf(time));
        return GoodsDB.goodsDao().insert(b);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private Fragment tab(int id) {
        click(id);
        // The page is whatever fragment sits in mContentFrame after the tab click.
        return a.getSupportFragmentManager().findFragmentById(R.id.mContentFrame);
    }

    private static String mark(CalendarView cv) {
        // The mark is the text of the selected day's first scheme.
        return cv.getSelectedCalendar().getSchemes().get(0).getScheme();
    }

    private static void tap(CalendarView cv, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // pos is the cell index in a grid whose weeks start on Sunday: the blank cells before the
        // 1st, plus day − 1. For example, a month starting on a Wednesday (DAY_OF_WEEK 4) has 3
        // blanks, so day 10 is cell 12: column 5, row 1.
        int pos = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float d = cv.getResources().getDisplayMetrics().density;
        // The point is the cell centre: for that example, x is 5.5 sevenths of the width and y is
        // 32dp plus 1.5 rows of 48dp.
        float x = cv.getWidth() / 7f * (pos % 7 + 0.5f);
        float y = 32 * d + 48 * d * (pos / 7 + 0.5f);
        // A down and an up at the same point make one tap.
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static View item(RecyclerView rv) {
        // Lays the list out at 1000 by 2000 so its first row exists as a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(0);
    }

    private void assertDay(String income, int rows, String remark) {
        assertEquals(income, text(R.id.tv_income_today));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_hourinfo_today).getVisibility());
        assertEquals(rows, ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals(remark, text(R.id.tv_goods_remark));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_goods_remark).getVisibility());
    }

    private void assertAdd(long id, long day) {
        Intent i = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsAddActivity.class.getName(), i.getComponent().getClassName());
        // 0 is getLongExtra's default, so a missing id extra fails unless 0 was expected.
        assertEquals(id, i.getLongExtra("id", 0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day), i.getStringExtra("selectDate"));
    }
}
