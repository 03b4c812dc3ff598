/*
 * Handles callbacks from the XG push SDK. A text message whose custom content is a JSON object,
 * with a type containing "type_" and a non-empty title and content, is saved to static preferences
 * as the latest message. The app is then told about it by raising a flag and posting
 * "updateNotifications" on the event bus, but only while MainActivity or SplashActivity is on top
 * and the app is in the foreground. Notification shows and clicks are reported through ApiUtils.
 * Registration and tag results are only logged, and the remaining callbacks do nothing.
 */
package com.example.a14409.overtimerecord.receiver;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.goods.ui.activity.MainActivity;
import com.example.a14409.overtimerecord.goods.ui.activity.SplashActivity;
import com.example.a14409.overtimerecord.utils.EventUtils;
import com.example.a14409.overtimerecord.utils.LogUtil;
import com.snmi.baselibrary.utils.ApiUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XGReceiver extends XGPushBaseReceiver {
    public static String TYPE_1 = "type1";

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        // The registration token is only logged here; it is not stored or sent anywhere by this
        // class.
        LogUtil.log("xg tpush : " + xgPushRegisterResult.getToken());

    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        LogUtil.log("xg tpush : " + s);

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        String customContent = xgPushTextMessage.getCustomContent();
        if (!StringUtils.isEmpty(customContent)) {
            // The custom content must be a JSON object. Other text is ignored like other types.
            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(customContent);
            } catch (JSONException e) {
                return;
            }
            if (jsonObject == null) {
                return;
            }
            LogUtil.log("xg tpush tc: " + customContent);

            LogUtil.log("xg tpush tc: " + customContent);

            // A missing key gives null, so each field can be null and is tested before use.
            String type = jsonObject.getString("type");
            String title = jsonObject.getString("title");
            String msg = jsonObject.getString("content");
            String messageId = jsonObject.getString("messageId");
            // A type such as "type_notice" passes this check, while "notice" or a missing type
            // drops the whole message.
            if (type != null && type.contains("type_")) {
                LogUtil.log("xgmsg:" + type + "    " + title + "    " + msg);
                LogUtil.log("xg tpush tc111: " + customContent);

                if (!StringUtils.isEmpty(type) && !StringUtils.isEmpty(title) && !StringUtils.isEmpty(msg)) {
                    SPStaticUtils.put("new_msg", true);
                    // messageId is optional. Without it the message is still saved below, but the
                    // message counter and badge are not bumped.
                    if (!StringUtils.isEmpty(messageId)) {
                        addMessage(messageId, title, msg, type);
                    }
                    SPStaticUtils.put("new_msg", true);
                    // These keys are overwritten on each qualifying message, so only the most
                    // recent one is kept.
                    SPStaticUtils.put("msg_type", type);
                    SPStaticUtils.put("msg_title", title);
                    SPStaticUtils.put("msg_content", msg);
                    LogUtil.log("xg tpush tc22: " + customContent);

                    // When neither of the two activities is on top, or the app is in the
                    // background, no event is posted. In that case the saved keys and the
                    // "new_msg" flag are the only record of the message.
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if ((topActivity instanceof MainActivity || topActivity instanceof SplashActivity) && AppUtils.isAppForeground()) {
                        LogUtil.log("xg tpush tc33: " + customContent);

                        SPStaticUtils.put("topShow", true);
                        EventUtils.eventBus.post("updateNotifications");
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        // Clicks and shows are reported under fixed event names, with no message data attached.
        ApiUtils.report("XG_PUSH_CLICK");
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        LogUtil.log("xg tpush : " + xgPushShowedResult.toString());
        LogUtil.log("xg tpush : " + xgPushShowedResult.getContent());
        ApiUtils.report("XG_PUSH_SHOW");

    }

    @Override
    public void onSetAttributeResult(Context context, int i, String s) {

    }

    @Override
    public void onQueryTagsResult(Context context, int i, String s, String s1) {
    }

    @Override
    public void onDeleteAttributeResult(Context context, int i, String s) {
    }

    @Override
    public void onSetAccountResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {

    }

    /**
     * Reads "messageCount" from the "message_info" preferences, defaulting to 0, and stores it
     * plus one. It then sets the launcher badge to the freshly stored value; for example, a stored
     * 2 becomes 3 and the badge shows 3. Nothing in this class lowers the count.
     */
    private void addMessage(String messageId, String title, String content, String type) {
        //消息计数加一并更新角标
        SPUtils messageCount = SPUtils.getInstance("message_info");
        messageCount.put("messageCount", SPUtils.getInstance("message_info").getInt("messageCount", 0) + 1);
        XGPushConfig.setBadgeNum(MyApplication.getAppContext(), SPUtils.getInstance("message_info").getInt("messageCount", 0));

    }
}
