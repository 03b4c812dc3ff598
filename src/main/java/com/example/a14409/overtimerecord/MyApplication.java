package com.example.a14409.overtimerecord;

import android.app.Application;
import android.content.Context;

import com.example.a14409.overtimerecord.utils.MySDK;

public class MyApplication extends Application {
    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // utilcode's own start-up provider is not merged into this manifest, so it starts here.
        com.blankj.utilcode.util.Utils.init(this);
        MySDK.initSdk();
    }
}
