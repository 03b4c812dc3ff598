package com.example.a14409.overtimerecord.goods.ui.view;

import android.content.Context;

/**
 * Asks to confirm deleting the user: the left button confirms, the right one cancels.
 */
public class DeleteUserTipDialog extends QuitTipDialog {

    public DeleteUserTipDialog(Context context, OnClick onClick) {
        super(context, "注销后将删除本机的全部记录，确定要注销吗？", onClick);
    }
}
