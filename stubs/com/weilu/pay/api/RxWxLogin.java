// Stand-in for the WeChat login library (sign-in is not rebuilt).
package com.weilu.pay.api;

import android.content.Context;
import android.util.Log;

public class RxWxLogin {
    public static void init(Context context, String appName, String versionName, String packageName) {
        Log.i("RxWxLogin", "stand-in, no sign-in: " + appName + " " + versionName + " " + packageName);
    }
}
