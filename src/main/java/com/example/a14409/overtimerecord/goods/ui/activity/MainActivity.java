/*
 * Runs the goods section's main screen: a five-tab bottom bar whose clicks swap one of three
 * fragments into R.id.mContentFrame or open other screens. loadViewLayout builds the fragments
 * into fragmentList, and setTab later indexes that list. setTab also restyles the bar, switches
 * the status bar mode and reports which page is shown. Tab clicks also write a "quit" preference
 * and send ApiUtils reports. The activity subscribes to the shared EventUtils bus for its
 * lifetime, from onCreate to onDestroy. It finishes directly on back press and when a
 * SuggestionInterface callback arrives.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.base.BaseActivity;
import com.example.a14409.overtimerecord.goods.ui.fragment.GoodsHomeFragment;
import com.example.a14409.overtimerecord.goods.ui.fragment.GoodsMonthlyFragment;
import com.example.a14409.overtimerecord.goods.ui.fragment.NewMyFragment;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.google.common.eventbus.Subscribe;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.sm_fl.utils.HelpUtils;
import com.snmi.snmi_sugg.Interface.SuggestionInterface;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,SuggestionInterface {

    /**
     * Each bar tab has three views: the ll_ layout takes the click, the ib_ button shows the icon
     * and the tv_ text shows the label.
     */
    @BindView(R.id.ib_tab1)
    ImageButton ib_tab1;
    @BindView(R.id.ib_tab2)
    ImageButton ib_tab2;
    @BindView(R.id.ib_tab3)
    ImageButton ib_tab3;
    @BindView(R.id.ib_tab4)
    ImageButton ib_tab4;
    @BindView(R.id.ib_tab5)
    ImageButton ib_tab5;
    @BindView(R.id.ll_tab1)
    LinearLayout ll_tab1;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.ll_tab3)
    LinearLayout ll_tab3;
    @BindView(R.id.ll_tab4)
    LinearLayout ll_tab4;
    @BindView(R.id.ll_tab5)
    LinearLayout ll_tab5;

    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    @BindView(R.id.tv_tab4)
    TextView tv_tab4;
    @BindView(R.id.tv_tab5)
    TextView tv_tab5;
    /**
     * Filled in loadViewLayout, and lazily filled again in setTab in case that runs first.
     */
    private FragmentManager mSupportFragmentManager;
    GoodsHomeFragment goodsHomeFragment;
    NewMyFragment myFragment;
    GoodsMonthlyFragment goodsMonthlyFragment;
    /**
     * The list order is the tab index contract for setTab: 0 is home, 1 is monthly, 2 is mine; any
     * other index throws IndexOutOfBoundsException.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventUtils.eventBus.register(this);
    }

    /**
     * Receives every String posted on EventUtils.eventBus, such as the "logout" that
     * MoreSettingActivity posts; the body does nothing with it.
     */
    @Subscribe
    public void handleEventMessage(String msg){
    }

    @Override
    protected int getContentId() {
        return R.layout.goods_activity_main;
    }

    @Override
    protected void loadViewLayout() {
        mSupportFragmentManager=getSupportFragmentManager();
        goodsHomeFragment = new GoodsHomeFragment();
        goodsMonthlyFragment = new GoodsMonthlyFragment();
        myFragment = new NewMyFragment();
        fragmentList.add(goodsHomeFragment);
        fragmentList.add(goodsMonthlyFragment);
        fragmentList.add(myFragment);
        // Shows the home fragment first; setTab(0) then replaces it with the same instance and
        // applies the selected styling and report.
        mSupportFragmentManager.beginTransaction().replace(R.id.mContentFrame, fragmentList.get(0)).commit();
        setTab(0);

    }

    /**
     * 按下标选中下边栏并切换页面
     *
     * @param i
     */
    private void setTab(int i) {
        if(mSupportFragmentManager==null){
            mSupportFragmentManager=getSupportFragmentManager();
        }
        // commitAllowingStateLoss lets a switch go through even after the activity state has been
        // saved, at the price that this transaction may not survive a restore.
        mSupportFragmentManager.beginTransaction().replace(R.id.mContentFrame, fragmentList.get(i)).commitAllowingStateLoss();
        // Every tab is reset to its normal icon, colour and weight before the chosen one is
        // highlighted, so at most one tab looks selected after each call.
        ib_tab1.setImageResource(R.mipmap.goods_bottom_home1_normal);
        ib_tab2.setImageResource(R.mipmap.goods_bottom_home2_normal);
        ib_tab3.setImageResource(R.mipmap.bottom_home3_normal);
        ib_tab4.setImageResource(R.mipmap.bottom_home4_normal);
        ib_tab5.setImageResource(R.mipmap.bottom_home5_normal);
        tv_tab1.setTextColor(getResources().getColor(R.color.color_bottom_normal));
        tv_tab2.setTextColor(getResources().getColor(R.color.color_bottom_normal));
        tv_tab3.setTextColor(getResources().getColor(R.color.color_bottom_normal));
        tv_tab4.setTextColor(getResources().getColor(R.color.color_bottom_normal));
        tv_tab5.setTextColor(getResources().getColor(R.color.color_bottom_normal));
        tv_tab1.getPaint().setFakeBoldText(false);
        tv_tab2.getPaint().setFakeBoldText(false);
        tv_tab3.getPaint().setFakeBoldText(false);
        tv_tab4.getPaint().setFakeBoldText(false);
        tv_tab5.getPaint().setFakeBoldText(false);

        // Fragment index and highlighted tab differ at the end: i = 0 highlights tab1, i = 1
        // highlights tab2, and i = 2 highlights tab5 with a light status bar instead of dark; tab3
        // and tab4 are never highlighted here.
        if (i == 0) {
            // Reapplies AutoSize's global density on every switch before the selected views are
            // restyled.
            AutoSize.autoConvertDensityOfGlobal(this);
            ib_tab1.setImageResource(R.mipmap.goods_bottom_home1_select);
            tv_tab1.setTextColor(getResources().getColor(R.color.color_bottom_select));
            tv_tab1.getPaint().setFakeBoldText(true);
            // Status bar changes are wrapped so a failure only prints a trace and the switch and
            // report still happen.
            try {
                StatusBarUtils.setStatusBarDarkMode(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetUtils.report("首页", NetUtils.REPORT_TYPE_SHOW);
        } else if (i == 1) {
            AutoSize.autoConvertDensityOfGlobal(this);
            ib_tab2.setImageResource(R.mipmap.goods_bottom_home2_select);
            tv_tab2.setTextColor(getResources().getColor(R.color.color_bottom_select));
            tv_tab2.getPaint().setFakeBoldText(true);
            try {
                StatusBarUtils.setStatusBarDarkMode(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetUtils.report("统计", NetUtils.REPORT_TYPE_SHOW);
        } else if (i == 2) {
            AutoSize.autoConvertDensityOfGlobal(this);
            ib_tab5.setImageResource(R.mipmap.bottom_home5_select);
            tv_tab5.setTextColor(getResources().getColor(R.color.color_bottom_select));
            tv_tab5.getPaint().setFakeBoldText(true);
            try {
                StatusBarUtils.setStatusBarLightMode(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetUtils.report("我的", NetUtils.REPORT_TYPE_SHOW);
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        ll_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTab(0);
                // The "quit" preference keeps a label for the last section picked from the bar;
                // tab2 does not update it.
                SPStaticUtils.put("quit", "记工时");
                ApiUtils.report("mod_home");
            }
        });
        ll_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTab(1);
                ApiUtils.report("mod_statistics");
            }
        });
        ll_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab3 does not call setTab, so the content and bar highlight stay as they were;
                // it hands SplashActivity's class name to the task screen helper.
                HelpUtils.goToTaskActivity(MainActivity.this,"btn_home_task_bottom","", SplashActivity.class.getName());
                SPStaticUtils.put("quit", "任务中心");
            }
        });
        ll_tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission request uses request code 101 and returns at once, so the tab
                // switch below runs without waiting for the user's answer.
                if(!EasyPermissions.hasPermissions(MainActivity.this,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)){
                    EasyPermissions.requestPermissions(MainActivity.this, "需要获取定位的权限", 101, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                setTab(1);
                ApiUtils.report("mod_job");
                SPStaticUtils.put("quit", "招聘");
            }
        });
        ll_tab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiUtils.report("mod_mine");
                setTab(2);
                SPStaticUtils.put("quit", "我的");
            }
        });

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reports a "mod_" id for positions 0 to 3 and sets the dark status bar for all of them;
        // other positions do nothing.
        switch (position) {
            case 0:
                ApiUtils.report("mod_1");
                try {
                    StatusBarUtils.setStatusBarDarkMode(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                ApiUtils.report("mod_2");
                try {
                    StatusBarUtils.setStatusBarDarkMode(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                ApiUtils.report("mod_4");
                try {
                    StatusBarUtils.setStatusBarDarkMode(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                ApiUtils.report("mod_5");
                try {
                    StatusBarUtils.setStatusBarDarkMode(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public String getName() {
        // Fixed name "main" returned to whatever reads BaseActivity names.
        return "main";
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventUtils.eventBus.unregister(this);
    }


    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of running the default back handling.
        finish();
    }


    /**
     * Both suggestion callbacks finish the activity they are given, whatever the request outcome.
     */
    @Override
    public void doReqSuccessed(Activity activity) {
        activity.finish();
    }

    @Override
    public void doReqFailed(Activity activity) {
        activity.finish();
    }

}
