/*
 * Android helpers used by screens. They play a GIF a set number of times with a callback, open the
 * package installer for an APK file, handle the VIP entry and its reports, and check whether an
 * app is installed. Others open QQ group links and compare install times to spot a new user.
 * Several methods catch their own failures and return false, 0 or nothing instead of throwing.
 * isNewUser depends on getFirstInstallDate, which formats and re-parses through DateUtils.
 */
package com.example.a14409.overtimerecord.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.utils.HelpUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ServiceUtils {

    /**
     * Runs on the view's UI thread once the length of one GIF pass has elapsed after the image
     * became ready.
     */
    public interface GifListener{
        void gifPlayComplete();
    }

    /**
     * mCount sets the GIF's loop count, and gifListener may be null, in which case only the loop
     * count is applied.
     */
    public static void setGifOneTime(Context context, String dstPath, ImageView view, int mCount, GifListener gifListener) {
        Glide.with(context)
                .asGif() //必须是gif格式
                .load(dstPath)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure as usual, and the listener
                        // is never called.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The decoder is reached through the private fields state, frameLoader and
                        // gifDecoder; if any field, class or method name is not found, the catch
                        // blocks below print the error and no callback fires.
                        try {
                            // 1, 利用反射拿到 GifState 对象
                            Field fState = GifDrawable.class.getDeclaredField("state");
                            fState.setAccessible(true);
                            Object gifState = fState.get(resource);
                            // 2，拿到 GifFrameLoader
                            Field fFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState")
                                    .getDeclaredField("frameLoader");
                            fFrameLoader.setAccessible(true);
                            Object frameLoader = fFrameLoader.get(gifState);
                            // 3，拿到 GifDecoder
                            Field fDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                                    .getDeclaredField("gifDecoder");
                            fDecoder.setAccessible(true);
                            Object gifDecoder = fDecoder.get(frameLoader);
                            // 4，调用 getDelay 获取每一帧时长，是个 int 类型
                            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);
                            //设置这个Gif播放的次数
                            resource.setLoopCount(mCount);
                            //累加每一帧时长，得到播放一遍的总时长
                            int sum = 0;
                            // Frame delays are in milliseconds and are summed for one pass only,
                            // e.g. 10 frames of 100 ms give 1000, so the callback fires after 1 s
                            // whatever mCount is.
                            int frameCount = resource.getFrameCount();
                            for (int i=0; i< frameCount; i++) {
                               sum+= (int) getDelay.invoke(gifDecoder, i);
                            }
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (gifListener!=null){
                                        gifListener.gifPlayComplete();
                                    }
                                }
                            },sum);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide still put the drawable on the view, even when
                        // the reflection above failed.
                        return false;
                    }
                }).into(view);

    }
    public static void doApk(Context context, String apkPath) {
        try {

            File apkFile = new File(apkPath);
            // A missing file does nothing and reports nothing.
            if (apkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = null;
                if (Build.VERSION.SDK_INT > 23) {
                    // 由于没有在Activity环境下启动Activity,设置下面的标签
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    uri = FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".fileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(Uri.fromFile(apkFile),
                            "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, such as a FileProvider that does not cover the path or no activity to
            // handle the intent, is only logged.
            Log.d("SDK","安装错误------>"+e.getMessage());
        }
    }

    public static void goToVIP(Context context, String reportId) {
        // context must be an Activity, because it is cast directly; the click is handled before
        // the two reports are sent.
        HelpUtils.onVipClick((Activity) context);
        ApiUtils.report(reportId);
        NetUtils.report("会员中心", NetUtils.REPORT_TYPE_SHOW);
    }

    public static boolean isHideTab() {
        long currentTime = System.currentTimeMillis();
        long endTime = 0;
        try {
            // Gives true while the current time is at or before the instant parsed from the fixed
            // string. android.net.ParseException is unchecked, and java.text.ParseException is the
            // one stringToLong declares; if either is caught, endTime stays 0 and the result is
            // false.
            endTime = DateUtils.stringToLong("2021/04/31 12:00", "yyyy/MM/dd hh:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        if (currentTime <= endTime) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean checkApkInstalled(Context context, String packageName) {
        // Null or empty names return false before PackageManager is asked, and an unknown package
        // raises NameNotFoundException, which also gives false.
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     *
     * @param qqGroup qq群id
     * @return
     */
    public static boolean openQQGroup(Context context, String qqGroup){
        try {
            Log.i("snmitest","openQQGroup start");
            // The group number is appended to the mqqwpa URI without encoding.
            String url="mqqwpa://im/chat?chat_type=group&uin="+qqGroup;//uin是QQ群号
           context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
            Log.i("snmitest","openQQGroup end");
            return true;
        } catch (ActivityNotFoundException e) {
            Log.i("snmitest","openQQGroup catch");
            // With no app for that scheme, a second VIEW intent on the bare string
            // "com.tencent.mobileqq" is started and false is returned.
            context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("com.tencent.mobileqq")));
            return false;
        }
    }
    /**
     *
     * @param key 就是传递过来的key
     * @return
     */

    public static boolean joinQQGroup(Context context, String key) {
        try {

            Intent intent = new Intent();
            // The key is appended after the already percent-encoded k= parameter without encoding,
            // so it must be URL-safe on its own.
            String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
            Uri intentData = Uri.parse(url);
            intent.setData(intentData);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // false only when no installed app handles the mqqopensdkapi scheme.
            return false;
        }
    }
    public static long getFirstInstallDate() {
        PackageManager mPackageManager = MyApplication.getAppContext().getPackageManager();
        long firstInstallTime = 0L;
        long lastUpdateTime = 0L;
        PackageInfo pi;
        try {

            pi = mPackageManager.getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
            firstInstallTime = pi.firstInstallTime;
            lastUpdateTime = pi.lastUpdateTime;
            Log.i("snmitest","firstInstallTime="+DateUtils.l2s(firstInstallTime,DateUtils.FORMAT_TYPE_9)+"      "+
                    DateUtils.l2s(lastUpdateTime,DateUtils.FORMAT_TYPE_9));

            // Formatting with FORMAT_TYPE_9 and parsing back drops the milliseconds, e.g. an
            // install time of 12,345 ms becomes 12,000; any failure returns 0.
            return DateUtils.stringToLong(DateUtils.l2s(firstInstallTime,DateUtils.FORMAT_TYPE_9),DateUtils.FORMAT_TYPE_9);


        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    public static  boolean isNewUser(){
        // True when the long stored under "installDate" is less than 30,000 ms after the
        // first-install time, which includes any stored value earlier than that time.
        return (SPStaticUtils.getLong("installDate")-getFirstInstallDate())<30000;
    }
}
