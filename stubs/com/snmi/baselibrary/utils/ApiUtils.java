// Stand-in for the maker's event reports, whose server can't be had: the reports are logged.
package com.snmi.baselibrary.utils;

import android.util.Log;

public class ApiUtils {
    private static final String TAG = "ApiUtils";

    public static void report(String event) {
        Log.i(TAG, "report " + event);
    }

    public static void snmiReport(String type, String content) {
        Log.i(TAG, "snmiReport " + type + " " + content);
    }
}
