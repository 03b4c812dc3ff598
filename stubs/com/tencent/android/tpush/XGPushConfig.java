// Stand-in for the push SDK's settings (a push service is not rebuilt): the launcher badge number
// is kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void setBadgeNum(Context context, int num) {
        context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).edit().putInt("badge_num", num).apply();
    }
}
