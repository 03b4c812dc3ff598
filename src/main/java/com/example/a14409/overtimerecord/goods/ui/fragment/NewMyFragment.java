/*
 * Profile tab page whose only wired view opens MoreSettingActivity.
 */
package com.example.a14409.overtimerecord.goods.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.goods.ui.activity.MoreSettingActivity;

/**
 * 我的: holds the entry to the settings screen.
 */
public class NewMyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.goods_fragment_my, container, false);
        view.findViewById(R.id.rl_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen on top of the hosting activity, which stays in the
                // back stack.
                startActivity(new Intent(getActivity(), MoreSettingActivity.class));
            }
        });
        return view;
    }
}
