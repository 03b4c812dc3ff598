// Stand-in for the maker's screens (task centre, VIP centre, ad settings, agreement pages), which
// no registry serves: it only shows which screen it stands for.
package com.snmi.baselibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StandInActivity extends Activity {
    public static final String EXTRA_TITLE = "title";

    public static void open(Activity activity, String title) {
        activity.startActivity(new Intent(activity, StandInActivity.class).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText(getIntent().getStringExtra(EXTRA_TITLE) + "\n(stand-in)");
        setContentView(text);
    }
}
