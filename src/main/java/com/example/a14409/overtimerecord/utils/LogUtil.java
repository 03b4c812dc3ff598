/*
 * Writes messages to the Android log at info level under one tag.
 */
package com.example.a14409.overtimerecord.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "overtimerecord";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
