package com.example.a14409.overtimerecord.utils;

import android.os.SystemClock;

public class HelpUtils {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True lets a click through; false for a repeat within MIN_CLICK_INTERVAL of the last one let
     * through.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
