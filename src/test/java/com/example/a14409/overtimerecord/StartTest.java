/*
 * Robolectric test that starts SplashActivity and follows the intent it fires into MainActivity.
 * It checks the tab colours and the calendar's month against today, then walks the view tree for
 * visible texts and draws the window into a PNG.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.a14409.overtimerecord.goods.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.goods.ui.activity.SplashActivity;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * The app's start: the launcher opens the main screen. Also the README's start command: it prints
 * the texts shown and writes the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensHomeTabWithThisMonth() throws Exception {
        // setup drives the activity through create, start and resume, so onCreate's startActivity
        // and finish have already run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The shadow records started intents instead of launching them, so the next activity is
        // built by hand below.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView home = main.findViewById(R.id.tv_tab1);
        TextView mine = main.findViewById(R.id.tv_tab5);
        assertEquals(main.getColor(R.color.color_bottom_select), home.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_bottom_normal), mine.getCurrentTextColor());
        CalendarView calendar = main.findViewById(R.id.cv_hour);
        assertNotNull(calendar);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0 while the calendar view and the label count from 1, hence
        // the +1: month index 0 is expected as 1, and the label then ends in "1月".
        assertEquals(today.get(Calendar.MONTH) + 1, calendar.getCurMonth());
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月",
                ((TextView) main.findViewById(R.id.tv_hour_work_show_month)).getText().toString());

        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Shown: " + texts);
        // The decor view has its size from setup's layout pass; a zero size would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the test's working directory; FileOutputStream throws
        // if the target directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view ends the walk for its whole subtree, so its children are
        // skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each kept one is wrapped as [text], in depth-first,
        // parent-before-child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
