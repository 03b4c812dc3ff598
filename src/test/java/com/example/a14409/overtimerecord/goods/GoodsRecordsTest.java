/*
 * Drives the goods add screen and the product-name screen under Robolectric by typing into their
 * fields and clicking their views. It then checks the stored goods and product rows, the shown
 * texts and the latest toast. Every click drains the main looper, so posted dialogs, toasts and
 * result handling have run before the asserts. The add screen opens with a fixed selectDate and an
 * "id" extra: -1 gives an empty form, and a stored row id opens that row for editing. RecyclerView
 * rows are measured and laid out by hand so their view holders exist.
 */
package com.example.a14409.overtimerecord.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.activity.GoodsAddActivity;
import com.example.a14409.overtimerecord.goods.ui.activity.GoodsCatetoryActivity;
import com.example.a14409.overtimerecord.goods.utils.Constants;
import com.example.a14409.overtimerecord.utils.HelpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsRecordsTest {

    /**
     * Sets HelpUtils' static lastClickTime far in the past by reflection, so the first click of
     * every test passes the time-gap check whatever an earlier test left there.
     */
    @Before
    public void resetClickGuard() throws Exception {
        Field f = HelpUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -10_000L);
    }

    /** A new record is stored at the chosen day's midnight with the live total shown. */
    @Test
    public void newRecordIsSavedOnChosenDay() {
        GoodsAddActivity a = open(-1L);
        // Three at 1.005 makes 3.015, which the total shows rounded half up to two places as
        // ¥3.02, while the stored price keeps all three places.
        type(a, "苹果", "3", "1.005");
        assertEquals("¥3.02", text(a, R.id.tv_total));
        click(a.findViewById(R.id.tv_save));
        assertEquals("新增成功", ToastText.latest());
        assertTrue(a.isFinishing());
        List<GoodsBean> rows = GoodsDB.goodsDao().select();
        assertEquals(1, rows.size());
        // The row time is the millisecond string of local midnight on the selectDate day;
        // GregorianCalendar months start at zero, so 4 is the fifth month.
        assertEquals(new GregorianCalendar(2023, 4, 17).getTimeInMillis() + "", rows.get(0).getTime());
        assertEquals(new BigDecimal("1.005"), rows.get(0).getPrice());
    }

    /** Price, then count, then name are required; nothing is stored without them. */
    @Test
    public void missingFieldsAreRejectedInOrder() {
        GoodsAddActivity a = open(-1L);
        String[] msgs = {"请输入金额", "请输入数量", "请输入名称"};
        // Each pass fills one more field so the next check in order fails. Pass 0 leaves all
        // empty, pass 1 sets the price to 2, and pass 2 also sets the count to 3, leaving only the
        // name empty.
        for (int i = 0; i < 3; i++) {
            type(a, "", i > 1 ? "3" : "", i > 0 ? "2" : "");
            // Advancing the clock two seconds keeps the repeated save clicks from being dropped as
            // too close together.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            click(a.findViewById(R.id.tv_save));
            assertEquals(msgs[i], ToastText.latest());
        }
        assertFalse(a.isFinishing());
        assertTrue(GoodsDB.goodsDao().select().isEmpty());
    }

    /** Editing fills the form (price cut to 3 places) and updates the same row. */
    @Test
    public void editUpdatesTheSameRow() {
        // 12.34567 is cut, not rounded, to three places: the form shows 12.345 where rounding
        // would give 12.346.
        long id = insert("梨", "12.34567", 2);
        GoodsAddActivity a = open(id);
        assertEquals("12.345", text(a, R.id.et_price));
        assertEquals("2", text(a, R.id.et_count));
        assertEquals("梨", text(a, R.id.et_name));
        // The delete button shows when an existing row is opened for editing.
        assertEquals(View.VISIBLE, del(a).getVisibility());
        ((EditText) a.findViewById(R.id.et_count)).setText("4");
        click(a.findViewById(R.id.tv_save));
        assertEquals("更新成功", ToastText.latest());
        List<GoodsBean> rows = GoodsDB.goodsDao().select();
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).getCount());
        assertEquals(new BigDecimal("12.345"), rows.get(0).getPrice());
    }

    /** Delete asks first; yes removes the row and closes the screen. */
    @Test
    public void deleteAfterConfirmRemovesRow() {
        GoodsAddActivity a = open(insert("梨", "2", 1));
        click(del(a));
        // tv_left is the confirming button of the dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left));
        assertTrue(GoodsDB.goodsDao().select().isEmpty());
        assertTrue(a.isFinishing());
    }

    /** Product names: added on their screen, then picked and deleted on the add screen. */
    @Test
    public void productNamesAreAddedPickedAndDeleted() {
        GoodsAddActivity a = open(-1L);
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Position 0 is the fixed "添加产品" entry, which opens the product screen instead of filling
        // the name and has no delete button.
        assertEquals("添加产品", name(rv, 0));
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.tv_delete).getVisibility());
        click(item(rv, 0).findViewById(R.id.tv_name));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Constants.req_code_good_catetory, started.requestCode);
        assertEquals(GoodsCatetoryActivity.class.getName(), started.intent.getComponent().getClassName());

        GoodsCatetoryActivity c = Robolectric.buildActivity(GoodsCatetoryActivity.class, started.intent).setup().get();
        // Saving with no products stored is refused with a toast, and the screen stays open.
        click(c.findViewById(R.id.tv_save));
        assertEquals("请添加产品", ToastText.latest());
        assertFalse(c.isFinishing());
        RecyclerView crv = c.findViewById(R.id.rv_list);
        // Adding the same name twice stores it once; on this screen too, the added name follows an
        // entry at position 0.
        for (int i = 0; i < 2; i++) {
            click(item(crv, 0).findViewById(R.id.tv_name));
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.et_name)).setText("苹果");
            click(d.findViewById(R.id.tv_left));
        }
        assertEquals(1, GoodsDB.goodsCategoryDao().select().size());
        assertEquals("苹果", name(crv, 1));
        // Back returns RESULT_OK, on which the add screen reloads its list.
        click(c.findViewById(R.id.iv_back));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());

        // The result is delivered by hand with the intent that started the product screen, since
        // the two screens run separately here.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("苹果", name(rv, 1));
        click(item(rv, 1).findViewById(R.id.tv_name));
        assertEquals("苹果", text(a, R.id.et_name));
        // Deleting the picked name removes its row and leaves only the placeholder in the list.
        click(item(rv, 1).findViewById(R.id.tv_delete));
        assertTrue(GoodsDB.goodsCategoryDao().select().isEmpty());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /** The total rounds HALF_UP while its tag keeps the exact product; saving cuts the price. */
    @Test
    public void totalRoundsHalfUpAndSaveCutsPrice() {
        GoodsAddActivity a = open(-1L);
        // 1 × 0.125 = 0.125 shows as ¥0.13 (half up), while the view's tag holds the unrounded
        // BigDecimal product.
        type(a, "桃", "1", "0.125");
        assertEquals("¥0.13", text(a, R.id.tv_total));
        assertEquals(new BigDecimal("0.125"), a.findViewById(R.id.tv_total).getTag());
        // With an empty count the total falls to ¥0.00 instead of failing on the input.
        type(a, "桃", "", ".5");
        assertEquals("¥0.00", text(a, R.id.tv_total));
        // 2 × 2.0059 = 4.0118 shows ¥4.01; the saved price is 2.005, cut to three places.
        type(a, "桃", "2", "2.0059");
        assertEquals("¥4.01", text(a, R.id.tv_total));
        click(a.findViewById(R.id.tv_save));
        assertEquals(new BigDecimal("2.005"), GoodsDB.goodsDao().select().get(0).getPrice());
    }

    /** Only index 0 is checked for the placeholder: a stored "添加产品" first takes its place. */
    @Test
    public void placeholderCheckLooksOnlyAtFirstEntry() {
        // The first stored name is the placeholder text itself, so no extra entry is prepended:
        // two entries in all.
        category("添加产品");
        category("苹果");
        assertEquals(2, names());
        // Removing the first stored row and adding the placeholder text again leaves 苹果 first. So
        // a placeholder is prepended and the stored copy also shows: three entries.
        GoodsDB.goodsCategoryDao().del(GoodsDB.goodsCategoryDao().select().get(0));
        category("添加产品");
        assertEquals(3, names());
    }

    private static GoodsAddActivity open(long id) {
        // id -1 means a new record; any other value names the row to edit.
        Intent i = new Intent().putExtra("selectDate", "2023-05-17").putExtra("id", id);
        return Robolectric.buildActivity(GoodsAddActivity.class, i).setup().get();
    }

    private static int names() {
        return open(-1L).<RecyclerView>findViewById(R.id.rv_list).getAdapter().getItemCount();
    }

    /**
     * Inserts with no time set and returns the new row id, usable as the screen's id extra.
     */
    private static long insert(String name, String price, int count) {
        GoodsBean b = new GoodsBean();
        b.setName(name);
        b.setPrice(new BigDecimal(price));
        b.setCount(count);
        return GoodsDB.goodsDao().insert(b);
    }

    private static void category(String name) {
        GoodsCategoryBean b = new GoodsCategoryBean();
        b.setName(name);
        GoodsDB.goodsCategoryDao().insert(b);
    }

    /**
     * Arguments are name, count, price, in that order.
     */
    private static void type(Activity a, String name, String count, String price) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_count)).setText(count);
        ((EditText) a.findViewById(R.id.et_price)).setText(price);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View del(Activity a) {
        // tv_delete also appears in the list rows, so the lookup is scoped to the save button's
        // parent to reach the form's own delete button.
        return ((View) a.findViewById(R.id.tv_save).getParent()).findViewById(R.id.tv_delete);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView rv, int i) {
        // The list has no size until measured; an exact 1000 by 1000 layout binds the visible
        // rows, so findViewHolderForAdapterPosition returns non-null for them.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rv.measure(spec, spec);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String name(RecyclerView rv, int i) {
        return ((TextView) item(rv, i).findViewById(R.id.tv_name)).getText().toString();
    }
}
