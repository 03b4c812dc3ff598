// Stand-in for the maker's registration SDK, whose server can't be had: it registers nothing.
package com.snmi.sdk_3.util;

import android.content.Context;
import android.util.Log;

public class SDKHelper {
    public interface RegisterCallback {
        void onRegistered();
    }

    public static SDKHelper newInstance() {
        return new SDKHelper();
    }

    public void register(Context context, String appId, String channelId, String oaid, RegisterCallback callback) {
        Log.i("SDKHelper", "register (stand-in): nothing registered");
    }
}
