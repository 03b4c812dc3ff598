// Stand-in for the maker's crash-report set-up: the app id is a placeholder and the report server
// can't be had, so nothing starts.
package com.aixi.buglyconfig;

import android.content.Context;
import android.util.Log;

public class SmBuglyConfig {
    public static void config(Context context, String appId) {
        Log.i("SmBuglyConfig", "crash reports not started (stand-in)");
    }
}
