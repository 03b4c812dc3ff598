package com.example.a14409.overtimerecord.utils;

import android.view.View;

import com.blankj.utilcode.util.BarUtils;

public class ViewUtils {
    /** Pads the page's top by the status bar's height, so its title area stays clear of it. */
    public static void configTitle(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + BarUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
