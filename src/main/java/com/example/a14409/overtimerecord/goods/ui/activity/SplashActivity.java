/*
 * Hands straight off to MainActivity without showing anything.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: opens the main screen and closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps it off the back stack, so Back from the main screen does not return
        // here.
        finish();
    }
}
