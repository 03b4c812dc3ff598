/*
 * Confirmation dialog that adapts QuitTipDialog's two callbacks to a single one.
 */
package com.example.a14409.overtimerecord.goods.ui.view;

import android.content.Context;

/**
 * A yes/no question: yes (left) calls onY, no (right) only closes it.
 */
public class YNDialog extends QuitTipDialog {

    public interface OnDefClick {
        void onY();
    }

    public YNDialog(Context context, final OnDefClick onDefClick) {
        // Starts with an empty message; setMsg fills it in.
        super(context, "", new OnClick() {
            @Override
            public void onLeft() {
                onDefClick.onY();
            }

            @Override
            public void onRight() {
            }
        });
    }

    /**
     * Returns this, so construction, setMsg and show can chain.
     */
    public YNDialog setMsg(String msg) {
        setMsgText(msg);
        return this;
    }
}
