// Stand-in for the UI library's status-bar helper, which no registry serves: sets the window's
// system UI flag for dark or light status-bar icons.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    /** Dark icons, for a light status bar. */
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light icons, for a dark status bar. */
    public static void setStatusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
