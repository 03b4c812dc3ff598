// Stand-in for the WeChat pay library (billing is not rebuilt): nothing can be paid.
package com.weilu.pay.api;

import android.content.Context;
import android.util.Log;

public class RxWxPay {
    public static void init(Context context, String appName, String versionName, String packageName) {
        Log.i("RxWxPay", "stand-in, no payment: " + appName + " " + versionName + " " + packageName);
    }
}
