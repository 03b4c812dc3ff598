/*
 * Runs the settings screen: shows the app version, shows the logout row only for a logged-in user
 * and refreshes the stored VIP flag on every resume. Clicks on the listed ids open feedback, ad
 * settings, the agreements or an upgrade check. Logout and account deletion go through confirm
 * dialogs into clearData. clearData empties the goods tables and user preferences, restores a few
 * keys, posts "logout" on the shared event bus and finishes.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.base.BaseActivity;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsPriceTypeBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.view.DeleteUserTipDialog;
import com.example.a14409.overtimerecord.goods.ui.view.QuitTipDialog;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.SPUtil;
import com.example.a14409.overtimerecord.utils.UserUtils;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.baselibrary.utils.CommonUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.utils.HelpUtils;
import com.snmi.login.ui.utils.AppLogOutUtils;
import com.snmi.login.ui.utils.AppUtilsDevices;
import com.snmi.login.ui.utils.SharedPUtils;
import com.snmi.snmi_sugg.Interface.SuggestionInterface;
import com.snmi.snmi_sugg.SuggestionActivity;
import com.tencent.bugly.beta.Beta;

import java.util.List;

//更多设置
public class MoreSettingActivity extends BaseActivity implements SuggestionInterface {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.login_out)
    View login_out;
    @BindView(R.id.rl_delete_user)
    View rl_delete_user;

    @Override
    protected int getContentId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Hidden with GONE rather than INVISIBLE, so a logged-out user's layout takes no space for
        // the logout row.
        if(SharedPUtils.getUserSuccess(this)){
            login_out.setVisibility(View.VISIBLE);
        }else{
            login_out.setVisibility(View.GONE);
        }

        // Version name and code are joined with a dot, e.g. name "1.2" with code 7 shows "1.2.7".
        tv_version.setText(AppUtils.getAppVersionName()+"."+AppUtils.getAppVersionCode());
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, so a VIP expiry stored elsewhere is reflected
        // without restarting.
        setVip(this);
    }

    /**
     * Static so other screens can call it with any Context; any failure is caught and only
     * printed, leaving the flag unchanged.
     */
    public static void setVip(final Context context) {
        //设置是vip
        try {
            // An empty or missing expiry always means not VIP.
            if (TextUtils.isEmpty(SharedPUtils.getVipExpire(context))) {
                SharedPUtils.setIsVip(context, false);
            } else {
                // When DateTimeSP returns true the VIP flag is cleared, otherwise it is set; a
                // null result would throw on unboxing and fall into the catch.
                Boolean is = AppUtilsDevices.DateTimeSP(SharedPUtils.getVipExpire(context));
                if (is) {
                    SharedPUtils.setIsVip(context, false);
                } else {
                    SharedPUtils.setIsVip(context, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One handler serves every id listed here; ids not matched by a case are ignored.
     */
    @OnClick({R.id.back, R.id.rl_feedback, R.id.rl_ad_set, R.id.login_out,R.id.user_service,
            R.id.privacy_service, R.id.update,R.id.rl_delete_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_feedback:
                //意见反馈
                Intent intent = new Intent(this, SuggestionActivity.class);
                // The extras pass the support number and this class's name to the suggestion
                // screen.
                intent.putExtra("kfNumber", ADConstant.KF_NUMBER);
                intent.putExtra("clzName", MoreSettingActivity.class.getName());
                startActivity(intent);
                break;
            case R.id.rl_ad_set:
                //广告设置
                HelpUtils.startAdSetActivity(this);
                break;

            case R.id.login_out:
                //登出
                new QuitTipDialog(this, new QuitTipDialog.OnClick() {
                    @Override
                    public void onLeft() {
                        clearData();
                        SPStaticUtils.remove("login_complete");
                        // The "has_net" report is sent only when connected, but logout still
                        // clears data offline and "btn_logout_click" is always reported.
                        if (NetworkUtils.isConnected()) {
                            ApiUtils.report("btn_logout_click_has_net");
                        }
                        ApiUtils.report("btn_logout_click");
                    }

                    @Override
                    public void onRight() {

                    }
                }).show();
                break;
            case R.id.update:
                Beta.checkAppUpgrade(true, false);
                break;
            case R.id.rl_delete_user:
                //注销当前用户
                new DeleteUserTipDialog(this, new DeleteUserTipDialog.OnClick() {
                    @Override
                    public void onLeft() {
                        // Unlike logout, deletion needs a connection: offline it shows a toast and
                        // clears nothing.
                        if (NetworkUtils.isConnected()) {
                            clearData();
                            SPStaticUtils.remove("login_complete");
                            ApiUtils.report("btn_delete_user_click");
                            ToastUtils.showShort("注销成功");
                        } else {
                            ToastUtils.showShort("网络不给力，请稍候重试");
                        }
                    }

                    @Override
                    public void onRight() {

                    }
                }).show();

                break;
            case R.id.user_service:
                CommonUtils.startPrivacyActivity(this, "用户协议");
                break;
            case R.id.privacy_service:
                CommonUtils.startPrivacyActivity(this, "隐私政策");
                break;

        }
    }

    @Override
    public void doReqSuccessed(Activity activity) {
        activity.finish();
    }

    @Override
    public void doReqFailed(Activity activity) {
        activity.finish();
    }

    /**
     * Deletes all goods, category and price type rows, logs out and clears the default preference
     * store. It then rewrites the keys that must survive, posts "logout" and finishes. It is
     * called on the main thread from dialog callbacks.
     */
    private void clearData() {
        // Read before anything is cleared, since the preference clear further down wipes this key.
        boolean isOpen = SPStaticUtils.getBoolean("is_open_ad");

        //删除数据库数据
        List<GoodsBean> goodsBeans = GoodsDB.goodsDao().select();
        // Rows are deleted one by one through each DAO's del, one call per row; empty lists skip
        // their loops.
        for (int i = 0; i < goodsBeans.size(); i++) {
            GoodsDB.goodsDao().del(goodsBeans.get(i));
        }
        List<GoodsCategoryBean> categoryBeans = GoodsDB.goodsCategoryDao().select();
        for (int i = 0; i < categoryBeans.size(); i++) {
            GoodsDB.goodsCategoryDao().del(categoryBeans.get(i));
        }
        List<GoodsPriceTypeBean> priceTypeBeans = GoodsDB.goodsPriceTypeDao().select();
        for (int i = 0; i < priceTypeBeans.size(); i++) {
            GoodsDB.goodsPriceTypeDao().del(priceTypeBeans.get(i));
        }
        // Read again after the table deletions; this second value is written last, so it is the ad
        // flag that survives.
        boolean isOpen2 = SPStaticUtils.getBoolean("is_open_ad");


        AppLogOutUtils.AppLogOut(this);
        SharedPUtils.setUserSuccess(this, false);
        SharedPUtils.setUserLogin(this, "", "", "", "", "");
        //删除SPUtil存储
        SPUtil.put(MyApplication.getAppContext(), "isSynData", false);
        // Clears SPUtils' default store, after which the puts below restore only the chosen keys.
        SPUtils.getInstance().clear();

        //注销登录后 保存SPUtils的数据
        SPStaticUtils.put("is_open_ad", isOpen);
        SPStaticUtils.put("KEY_IS_SHOW_PRIVACYDIALOG", true);
        SPUtils.getInstance().put(UserUtils.sp_buildUserInfoSuccess, false);
        SPUtils.getInstance().put("initUploadOrDownload", false);
        SPStaticUtils.put("showGuideSalary1", false);
        SPStaticUtils.put("showGuideSalary2", false);
        SPStaticUtils.put("showGuideSalary3", false);
        // The notification key is "showNotificationDialog" followed by today's yyyyMMdd string,
        // with that string also stored as the day marker.
        String time = DateUtils.l2s(System.currentTimeMillis(), "yyyyMMdd");
        SPStaticUtils.put("showNotificationDialog" + time, false);
        SPStaticUtils.put("showNotificationDialogtime", time);
        //恢复删除数据库数据后读取的广告开关
        SPStaticUtils.put("is_open_ad", isOpen2);

        // MainActivity is subscribed to this bus; finish closes this screen after the event is
        // posted.
        EventUtils.eventBus.post("logout");
        finish();
    }
}
