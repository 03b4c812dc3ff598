// Stand-in for the maker's feedback screen, which no registry serves: a text box and a submit
// button. A sent text is answered through the SuggestionInterface class named by "clzName".
package com.snmi.snmi_sugg;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.snmi.snmi_sugg.Interface.SuggestionInterface;

public class SuggestionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("请输入反馈内容");
        Button submit = new Button(this);
        submit.setText("提交");
        layout.addView(input);
        layout.addView(submit);
        setContentView(layout);
        submit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                SuggestionInterface answer = (SuggestionInterface) Class.forName(
                        getIntent().getStringExtra("clzName")).getDeclaredConstructor().newInstance();
                answer.doReqSuccessed(this);
            } catch (ReflectiveOperationException e) {
                finish();
            }
        });
    }
}
