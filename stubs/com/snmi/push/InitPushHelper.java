// Stand-in for the maker's push start-up (push services are not rebuilt): logged only.
package com.snmi.push;

import android.content.Context;
import android.util.Log;

public class InitPushHelper {
    private static final String TAG = "InitPushHelper";

    public static void initOppoPush(String appKey, String appSecret) {
        Log.i(TAG, "initOppoPush (stand-in)");
    }

    public static void initXMPush(String appId, String appKey) {
        Log.i(TAG, "initXMPush (stand-in)");
    }

    public static void initXGPush(Context context, String oaid) {
        Log.i(TAG, "initXGPush (stand-in)");
    }
}
