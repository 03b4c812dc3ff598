// Stand-in for the maker's ad-settings and VIP purchase screens (a billing service), which no
// registry serves: each opens the stand-in screen. Nothing is bought or granted.
package com.snmi.lib.utils;

import android.app.Activity;

import com.snmi.baselibrary.ui.StandInActivity;

public class HelpUtils {
    public static void startAdSetActivity(Activity activity) {
        StandInActivity.open(activity, "广告设置");
    }

    public static void onVipClick(Activity activity) {
        StandInActivity.open(activity, "会员中心");
    }
}
