/*
 * Answers connectivity questions from an Activity's ConnectivityManager and gates event reports on
 * being online. Each check picks its API by platform level: NetworkInfo below Android M,
 * NetworkCapabilities from M on. The methods share no state and can be called in any order.
 */
package com.example.a14409.overtimerecord.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.snmi.baselibrary.utils.ApiUtils;

public class NetUtils {
    private static String Tag = "NetUtils";
    public static String REPORT_TYPE_SHOW = "显示";
    public static String REPORT_TYPE_CLICK = "点击";
    public static String REPORT_TYPE_QUIT_HOME = "home退出";
    public static String REPORT_TYPE_QUIT_RECENT = "recent退出";
    public static String REPORT_TYPE_QUIT = "退出";
    /**
     * Below M only the active network counts. From M on, every network the system lists is
     * checked, so an active Wi-Fi link alongside a live cellular one still gives true. Any
     * exception is printed and turned into false.
     */
    public static boolean isMobileData(Activity mContext) {

        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
            }else {
                Network[] networks = cm.getAllNetworks();
                if (networks == null)
                    return false;
                for (Network network : networks) {
                    NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
                    // Capabilities can be null for a listed network, for example one that dropped
                    // after the list was taken. Such a network is skipped rather than ending the
                    // loop.
                    if (networkCapabilities == null)
                        continue;
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * From M on, only the active network is examined, and only Wi-Fi, cellular or Ethernet
     * transport counts as connected. Any other transport, or null capabilities, falls through to
     * false. Unlike isMobileData, there is no try/catch here, so exceptions reach the caller.
     */
    @SuppressLint("NewApi")
    public static boolean isConnected(Activity mContext) {

        ConnectivityManager mConnectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = mConnectivity.getNetworkCapabilities(mConnectivity.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo info = mConnectivity.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        }
        return false;
    }

    public static void report(String type, String content) {
        // TextUtils.isEmpty treats null as empty. An empty type or content, or an offline device,
        // drops the event silently with no retry or queue.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(content) && NetworkUtils.isConnected()) {
            ApiUtils.snmiReport(type, content);
        }
    }
}
