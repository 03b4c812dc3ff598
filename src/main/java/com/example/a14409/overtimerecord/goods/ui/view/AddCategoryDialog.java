/*
 * Dialog with one text field: the left button validates and saves, and the right one closes
 * without calling back.
 */
package com.example.a14409.overtimerecord.goods.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.utils.SmToast;

/**
 * Asks for a product name and hands it to onSave.
 */
public class AddCategoryDialog extends Dialog {

    public interface OnClick {
        void onSave(String name);
    }

    public AddCategoryDialog(Context context, final OnClick onClick) {
        super(context);
        setContentView(R.layout.dialog_add_category);
        final EditText etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    SmToast.toast("请输入产品名称");
                    // The dialog stays open so that a name can still be typed.
                    return;
                }
                // Closed before onSave, so a callback that opens another dialog or reloads the
                // list does so with this one gone.
                dismiss();
                onClick.onSave(name);
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
