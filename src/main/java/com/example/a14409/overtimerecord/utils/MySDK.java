/*
 * Initialises the third-party SDKs the app uses in one static call, which relies on
 * MyApplication.getAppContext already returning the application context. It sets up RxWxPay and
 * RxWxLogin, UMConfigure analytics, Bugly tagged with the install channel, a global RxJava error
 * handler, the splash start mode chosen by channel and three push services. When a register id is
 * present, it also registers through SDKHelper.
 */
package com.example.a14409.overtimerecord.utils;

import android.text.TextUtils;
import android.util.Log;

import com.aixi.buglyconfig.SmBuglyConfig;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.a14409.overtimerecord.MyApplication;
import com.snmi.baselibrary.utils.AppUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.oaid.DevicesUtil;
import com.snmi.push.InitPushHelper;
import com.snmi.sdk_3.util.SDKHelper;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.weilu.pay.api.RxWxLogin;
import com.weilu.pay.api.RxWxPay;

import io.reactivex.plugins.RxJavaPlugins;

public class MySDK {
    /**
     * The private constructor keeps the class a holder for static calls only.
     */
    private MySDK() {
    }

    public static void initSdk() {
        RxWxPay.init(MyApplication.getAppContext(),
                AppUtils.getAppName(MyApplication.getAppContext()),
                AppUtils.getVersionName(MyApplication.getAppContext()),
                AppUtils.getPackageName(MyApplication.getAppContext()));
        RxWxLogin.init(MyApplication.getAppContext(),
                AppUtils.getAppName(MyApplication.getAppContext()),
                AppUtils.getVersionName(MyApplication.getAppContext()),
                AppUtils.getPackageName(MyApplication.getAppContext()));
        UMConfigure.init(MyApplication.getAppContext(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        // The channel comes from AnalyticsConfig, the same source tested below, and is attached to
        // Bugly reports.
        String channel = AnalyticsConfig.getChannel(MyApplication.getAppContext());
        Bugly.setAppChannel(MyApplication.getAppContext(), channel);
        SmBuglyConfig.config(MyApplication.getAppContext(), "YOUR_BUGLY_APP_ID");
        Log.i("snmitest", "TTAdSdk version" + TTAdSdk.getAdManager().getSDKVersion());
        setRxJavaErrorHandler();
        // "kuaishou", "toutiao" and "guangdiantong" set the start action to the ad type; every
        // other channel gets the task type.
        if (AnalyticsConfig.getChannel(MyApplication.getAppContext()).equals("kuaishou")
                || AnalyticsConfig.getChannel(MyApplication.getAppContext()).equals("toutiao")
                || AnalyticsConfig.getChannel(MyApplication.getAppContext()).equals("guangdiantong")) {
            ADConstant.startActionType=ADConstant.STARTACTION_TYPE_AD;
        } else {
            ADConstant.startActionType=ADConstant.STARTACTION_TYPE_TASK;
        }
        InitPushHelper.initOppoPush("YOUR_OPPO_PUSH_APP_KEY","YOUR_OPPO_PUSH_APP_SECRET");
        InitPushHelper.initXMPush("YOUR_XIAOMI_PUSH_APP_ID","YOUR_XIAOMI_PUSH_APP_KEY");
        InitPushHelper.initXGPush(MyApplication.getAppContext(), DevicesUtil.getOaid());
        // Registration runs only for a non-empty ADConstant.REGISTER_ID. It passes the oaid stored
        // under "sm_oaid" in shared preferences, whereas push setup reads it from DevicesUtil, and
        // its completion callback does nothing.
        if (!TextUtils.isEmpty(ADConstant.REGISTER_ID)){
            String oaid = SPStaticUtils.getString("sm_oaid");
            Log.d("mrs","=========DevicesUtil.getOaid()============"+oaid);

            SDKHelper.newInstance().register(MyApplication.getAppContext(),ADConstant.REGISTER_ID,ADConstant.REGISTER_ID,oaid
                    , () -> {
                    });
        }
    }
    private static void setRxJavaErrorHandler() {
        // In RxJava 2, an error that no subscriber can receive goes to this handler, and without a
        // handler it is rethrown and can crash the app; here it is only printed and logged.
        RxJavaPlugins.setErrorHandler(throwable -> {
            throwable.printStackTrace();
            Log.d("mrs","===========setRxJavaErrorHandler==========="+throwable.getMessage());
        });
    }
}
