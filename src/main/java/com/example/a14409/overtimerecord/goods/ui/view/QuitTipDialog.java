/*
 * Two-button confirmation dialog whose message is set once from the constructor. Subclasses reuse
 * its layout and pass their own text through the protected constructor or setMsgText.
 */
package com.example.a14409.overtimerecord.goods.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.a14409.overtimerecord.R;

/**
 * Asks to confirm a logout: the left button confirms, the right one cancels. Either closes it.
 */
public class QuitTipDialog extends Dialog {

    public interface OnClick {
        void onLeft();

        void onRight();
    }

    public QuitTipDialog(Context context, OnClick onClick) {
        // The public constructor always shows the logout question.
        this(context, "确定要退出登录吗？", onClick);
    }

    protected QuitTipDialog(Context context, String msg, final OnClick onClick) {
        super(context);
        setContentView(R.layout.dialog_tip);
        // Must follow setContentView, since tv_msg is looked up in that layout.
        setMsgText(msg);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the callback runs with the dialog already
                // closed.
                dismiss();
                onClick.onLeft();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClick.onRight();
            }
        });
    }

    protected void setMsgText(String msg) {
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
    }
}
