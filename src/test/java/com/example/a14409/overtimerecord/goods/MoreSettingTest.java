/*
 * Opens the settings screen under Robolectric and checks the version text, the logout and
 * delete-account flows, the VIP flag recomputed on resume, and the links to feedback, ad settings
 * and the agreements. Data is seeded into the goods database and preferences before the screen
 * opens. Then the latest dialog's buttons are clicked by id, where tv_right cancels and tv_left
 * confirms, and the wipe is checked. Each click drains the main looper, so dialogs, toasts and
 * finish() have run before the asserts.
 */
package com.example.a14409.overtimerecord.goods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.activity.MoreSettingActivity;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.google.common.eventbus.Subscribe;
import com.snmi.baselibrary.ui.StandInActivity;
import com.snmi.login.ui.utils.SharedPUtils;
import com.snmi.snmi_sugg.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Version "name.code" from the manifest; logout entry only while logged in. */
    @Test
    public void showsVersionAndLogoutOnlyWhenLoggedIn() {
        MoreSettingActivity a = open();
        assertEquals("1.0.1.1", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.login_out).getVisibility());
        // Logout visibility is set when the screen is created, so a fresh screen is opened after
        // logging in.
        SharedPUtils.setUserSuccess(app, true);
        assertEquals(View.VISIBLE, open().findViewById(R.id.login_out).getVisibility());
    }

    /** Logout: cancel keeps everything; confirm wipes data, posts "logout" and closes. */
    @Test
    public void logoutConfirmedWipesDataPostsLogoutAndCloses() {
        seed();
        MoreSettingActivity a = open();
        click(a, R.id.login_out);
        dialogButton(R.id.tv_right);
        // Cancelling left both goods rows, the "other" key and the screen as they were.
        assertFalse(a.isFinishing());
        assertEquals(2, GoodsDB.goodsDao().select().size());
        assertTrue(SPUtils.getInstance().contains("other"));
        List<String> posted = new ArrayList<>();
        // Collects every String posted on the shared bus during the confirm. It is unregistered in
        // finally so that a failure does not leave it subscribed for later tests.
        Object subscriber = new Object() {
            @Subscribe
            public void on(String event) {
                posted.add(event);
            }
        };
        EventUtils.eventBus.register(subscriber);
        try {
            click(a, R.id.login_out);
            dialogButton(R.id.tv_left);
        } finally {
            EventUtils.eventBus.unregister(subscriber);
        }
        assertWiped();
        assertEquals(Arrays.asList("logout"), posted);
        assertTrue(a.isFinishing());
    }

    /** Delete user: offline refused with nothing removed; online wiped with a toast. */
    @Test
    public void deleteUserWipesOnlyWhenOnline() {
        seed();
        MoreSettingActivity a = open();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored; setting null makes the device look
        // offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.rl_delete_user);
        dialogButton(R.id.tv_left);
        assertEquals("网络不给力，请稍候重试", ToastText.latest());
        assertEquals(2, GoodsDB.goodsDao().select().size());
        assertTrue(SPUtils.getInstance().contains("other"));
        // Offline, the logged-in flag survives along with the data.
        assertTrue(SharedPUtils.getUserSuccess(app));
        assertFalse(a.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        click(a, R.id.rl_delete_user);
        dialogButton(R.id.tv_left);
        assertWiped();
        assertEquals("注销成功", ToastText.latest());
        assertTrue(a.isFinishing());
    }

    /** After logout exactly the keys clearData writes back remain, with today's dialog key. */
    @Test
    public void logoutKeepsOnlyTheRestoredKeys() {
        // Set before the screen opens to show that the wipe carries this key's value over: false
        // here, true after seed().
        SPUtils.getInstance().put("is_open_ad", false);
        MoreSettingActivity a = open();
        // The day is read before and after, so a logout that crosses midnight still matches one of
        // them.
        String before = DateUtils.currentTime("yyyyMMdd");
        click(a, R.id.login_out);
        dialogButton(R.id.tv_left);
        String after = DateUtils.currentTime("yyyyMMdd");
        Map<String, ?> all = SPUtils.getInstance().getAll();
        String day = (String) all.get("showNotificationDialogtime");
        assertTrue(day, day.equals(before) || day.equals(after));
        Map<String, Object> expected = new HashMap<>();
        for (String k : new String[] {"is_open_ad", "sp_buildUserInfoSuccess", "initUploadOrDownload",
                "showGuideSalary1", "showGuideSalary2", "showGuideSalary3", "showNotificationDialog" + day}) {
            expected.put(k, false);
        }
        expected.put("KEY_IS_SHOW_PRIVACYDIALOG", true);
        expected.put("showNotificationDialogtime", day);
        // Any extra key, or a key with another value, makes the maps differ.
        assertEquals(expected, all);
        // The default is true, so this passes only if false was written.
        assertFalse(app.getSharedPreferences("share_data", 0).getBoolean("isSynData", true));
    }

    /** Each resume recomputes VIP: none, future, unreadable (kept) and past expiry. */
    @Test
    public void resumeSetsVipFromExpiry() {
        // A VIP flag that the first resume must clear, since no expiry is stored.
        app.getSharedPreferences("login_info", 0).edit().putBoolean("is_vip", true).commit();
        ActivityController<MoreSettingActivity> c = Robolectric.buildActivity(MoreSettingActivity.class).setup();
        assertFalse(isVip());
        // An expiry one day ahead makes the user a VIP.
        expire(System.currentTimeMillis() + 86_400_000L);
        c.pause().resume();
        assertTrue(isVip());
        // An expiry string that does not parse leaves the flag as it was, still true.
        SharedPUtils.setUserLogin(app, "", "", "", "", "soon");
        c.pause().resume();
        assertTrue(isVip());
        // An expiry a minute in the past clears the flag.
        expire(System.currentTimeMillis() - 60_000L);
        c.pause().resume();
        assertFalse(isVip());
    }

    /** Feedback opens the feedback screen; a sent text closes it through doReqSuccessed. */
    @Test
    public void feedbackOpensSuggestionWhichClosesOnSubmit() {
        MoreSettingActivity a = open();
        click(a, R.id.rl_feedback);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.hasExtra("kfNumber"));
        assertEquals(MoreSettingActivity.class.getName(), i.getStringExtra("clzName"));
        SuggestionActivity s = Robolectric.buildActivity(SuggestionActivity.class, i).setup().get();
        // The feedback screen's views are reached by position: the text field is child 0 and the
        // send button child 1 of the content's first child.
        ViewGroup box = (ViewGroup) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
        box.getChildAt(1).performClick();
        // Empty text is refused with a toast and the screen stays open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        ((TextView) box.getChildAt(0)).setText("好用");
        box.getChildAt(1).performClick();
        assertTrue(s.isFinishing());
    }

    /** Ad settings and the two agreements open the stand-in; update runs; back closes. */
    @Test
    public void linksOpenStandInsUpdateRunsAndBackCloses() {
        MoreSettingActivity a = open();
        // Ids and expected titles pair by index.
        int[] ids = {R.id.rl_ad_set, R.id.user_service, R.id.privacy_service};
        String[] titles = {"广告设置", "用户协议", "隐私政策"};
        for (int n = 0; n < ids.length; n++) {
            click(a, ids[n]);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(StandInActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(titles[n], i.getStringExtra("title"));
        }
        // Update has no visible result here; the click must only not throw.
        click(a, R.id.update);
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    private MoreSettingActivity open() {
        return Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
    }

    private void seed() {
        // Blank rows are enough, because the wipe checks count rows only.
        GoodsDB.goodsDao().insert(new GoodsBean());
        GoodsDB.goodsDao().insert(new GoodsBean());
        GoodsDB.goodsCategoryDao().insert(new GoodsCategoryBean());
        SPUtils.getInstance().put("is_open_ad", true);
        SPUtils.getInstance().put("other", "x");
        SharedPUtils.setUserSuccess(app, true);
    }

    private void assertWiped() {
        assertTrue(GoodsDB.goodsDao().select().isEmpty());
        assertTrue(GoodsDB.goodsCategoryDao().select().isEmpty());
        // is_open_ad keeps its seeded true through the wipe, while "other" and the logged-in flag
        // are gone.
        assertTrue(SPUtils.getInstance().getBoolean("is_open_ad"));
        assertFalse(SPUtils.getInstance().contains("other"));
        assertFalse(SharedPUtils.getUserSuccess(app));
    }

    private void expire(long at) {
        // Stores only the expiry, formatted yyyy-MM-dd HH:mm:ss; the other login fields are empty.
        SharedPUtils.setUserLogin(app, "", "", "", "", DateUtils.l2s(at, "yyyy-MM-dd HH:mm:ss"));
    }

    private boolean isVip() {
        return app.getSharedPreferences("login_info", 0).getBoolean("is_vip", false);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
