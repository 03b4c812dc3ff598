/*
 * Template for full-screen pages built on FragmentActivity: subclasses supply a layout id and fill
 * in the setup hooks that onCreate calls once, after the views are bound.
 */
package com.example.a14409.overtimerecord.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout of getContentId, binds its views, then runs the four steps in order.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        bindViews();
        loadViewLayout();
        processLogic(savedInstanceState);
        setListener();
    }

    protected abstract int getContentId();

    protected abstract void bindViews();

    protected abstract void loadViewLayout();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void setListener();

    public String getName() {
        return getClass().getSimpleName();
    }
}
