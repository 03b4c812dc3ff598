/*
 * Robolectric tests that drive the app's static helpers (MySDK, NetUtils, DownloadVideoUtil,
 * ServiceUtils, PriceUtils, DateUtils) and check their effects through framework shadows: the log,
 * started intents, the connectivity manager and the main looper. The net helper rebuilds the fake
 * network before each connectivity check. The load helper blocks on a latch until a Listener gets
 * a success or failure callback. Some state outlives a test: ADConstant.startActionType, the
 * UMConfigure channel and SPStaticUtils preferences. Tests reset the first two before or after
 * use.
 */
package com.example.a14409.overtimerecord.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.snmi.baselibrary.ui.StandInActivity;
import com.snmi.lib.ui.splash.ADConstant;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Serves as the context for cache and files directories and for the connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Start-up runs again without failing; the umeng channel picks the start action. */
    @Test
    public void initSdkSetsStartActionByChannel() {
        // Reset first so the assertion proves initSdk wrote the value rather than leaving one from
        // an earlier run.
        ADConstant.startActionType = 0;
        MySDK.initSdk();
        assertEquals(ADConstant.STARTACTION_TYPE_TASK, ADConstant.startActionType);
        try {
            // With the channel set to "toutiao", the next initSdk must choose the ad start action
            // instead of the task one.
            UMConfigure.preInit(app, null, "toutiao");
            MySDK.initSdk();
            assertEquals(ADConstant.STARTACTION_TYPE_AD, ADConstant.startActionType);
        } finally {
            // Runs even if an assertion fails, so later tests see no channel.
            UMConfigure.preInit(app, null, null);
        }
    }

    /** Wi-Fi, cellular, Bluetooth and no network; reports go out only when complete and online. */
    @Test
    public void networkChecksAndReports() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        net(ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
        assertFalse(NetUtils.isMobileData(a));
        assertTrue(NetUtils.isConnected(a));
        // Only this call has both a non-empty type and non-null content. The assertion at the end
        // shows it is the only one that gets logged.
        NetUtils.report("t", "c");
        NetUtils.report("", "c");
        NetUtils.report("t", null);
        net(ConnectivityManager.TYPE_MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR);
        assertTrue(NetUtils.isMobileData(a));
        assertTrue(NetUtils.isConnected(a));
        // A connected Bluetooth network is still reported as not connected.
        net(ConnectivityManager.TYPE_BLUETOOTH, NetworkCapabilities.TRANSPORT_BLUETOOTH);
        assertFalse(NetUtils.isConnected(a));
        // A negative type makes net() leave no active network at all.
        net(-1, 0);
        assertFalse(NetUtils.isMobileData(a));
        assertFalse(NetUtils.isConnected(a));
        // Sent while offline, so it must not show up in the log.
        NetUtils.report("t", "off");
        // The ApiUtils stub logs under this tag. Requiring exactly one entry checks both which
        // reports went out and that none went twice.
        assertEquals(List.of("snmiReport t c"), ShadowLog.getLogsForTag("ApiUtils").stream()
                .map(l -> l.msg).filter(m -> m.startsWith("snmi")).collect(Collectors.toList()));
    }

    /** A local download writes the file with progress to 100; a 404 or a refused connection fails. */
    @Test
    public void downloadWritesFileOrReportsFailure() throws Exception {
        byte[] body = new byte[5000];
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/none", ex -> {
            ex.sendResponseHeaders(404, 3);
            ex.getResponseBody().write("bad".getBytes());
            ex.close();
        });
        server.start();
        File dir = new File(app.getCacheDir(), "dl");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v";
        try {
            Listener ok = load(url, dir);
            assertNull(ok.error);
            assertArrayEquals(body, Files.readAllBytes(ok.file.toPath()));
            // The last progress callback must report 100.
            assertEquals(100, (int) ok.progress.get(ok.progress.size() - 1));
            // A separate directory keeps the v.mp4 already written to "dl" from hiding a partial
            // file left by the failed download.
            Listener missing = load(url.replace("/v", "/none"), new File(app.getCacheDir(), "dl404"));
            assertNotNull(missing.error);
            assertFalse(new File(app.getCacheDir(), "dl404/v.mp4").exists());
        } finally {
            server.stop(0);
        }
        // The server is stopped by now, so the connection is refused. Failure must be reported
        // even though "dl" already holds v.mp4 from the first run.
        assertNotNull(load(url, dir).error);
    }

    /** A two-frame GIF of 300 ms and 500 ms calls back after 800 ms. */
    @Test
    public void gifCallsBackAfterFrameDelays() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        gif.writeBytes(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1});
        for (int cs : new int[]{30, 50}) {
            gif.writeBytes(new byte[]{0x21, (byte) 0xF9, 4, 0, (byte) cs, 0, 0, 0,
                    0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0});
        }
        // Trailer byte that ends the GIF stream.
        gif.write(0x3B);
        File file = new File(app.getCacheDir(), "a.gif");
        Files.write(file.toPath(), gif.toByteArray());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(a);
        // Gives the view a fixed size inside a set-up activity, so it is laid out before the image
        // loads.
        a.setContentView(view, new ViewGroup.LayoutParams(10, 10));
        AtomicBoolean done = new AtomicBoolean();
        ServiceUtils.setGifOneTime(a, file.getPath(), view, 1, () -> done.set(true));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long before = 0;
        // The load finishes off the main thread and is then posted back. The loop idles and sleeps
        // 10 ms at a time, up to about 10 s, until a drawable appears.
        for (int i = 0; i < 1000 && view.getDrawable() == null; i++) {
            // Ends as the uptime just before the idle that set the drawable, which the test treats
            // as the start of playback.
            before = SystemClock.uptimeMillis();
            main.idle();
            Thread.sleep(10);
        }
        assertTrue(view.getDrawable() instanceof GifDrawable);
        long after = SystemClock.uptimeMillis();
        // Advances the looper clock to 1 ms before playback start + 800. For example, with before
        // = 1000 and after = 1020 it idles 779 ms, to 1799.
        main.idleFor(Duration.ofMillis(before + 799 - after));
        assertFalse(done.get());
        // Continues to after + 800. In the same example it idles 21 ms, from 1799 to 1820, by
        // which point the callback must have run.
        main.idleFor(Duration.ofMillis(after + 800 - SystemClock.uptimeMillis()));
        assertTrue(done.get());
    }

    /** Install, QQ group, VIP, installed-package, new-user and tab rules. */
    @Test
    public void serviceActionsAndChecks() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        File apk = new File(app.getFilesDir(), "u.apk");
        // One byte is enough, because only the file's existence matters to doApk.
        Files.write(apk.toPath(), new byte[]{1});
        ServiceUtils.doApk(a, apk.getPath());
        Intent install = sa.getNextStartedActivity();
        // The file is exposed through the app's file provider, with the files directory mapped to
        // the "files" path, rather than as a file URI.
        assertEquals("content://com.example.a14409.overtimerecord.fileprovider/files/u.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ServiceUtils.doApk(a, new File(app.getFilesDir(), "none.apk").getPath());
        // A missing APK starts nothing.
        assertNull(sa.getNextStartedActivity());
        assertTrue(ServiceUtils.openQQGroup(a, "123"));
        assertEquals("mqqwpa://im/chat?chat_type=group&uin=123", sa.getNextStartedActivity().getDataString());
        assertTrue(ServiceUtils.joinQQGroup(a, "k9"));
        assertTrue(sa.getNextStartedActivity().getDataString().endsWith("k9"));
        ServiceUtils.goToVIP(a, "vip");
        Intent vip = sa.getNextStartedActivity();
        assertEquals(StandInActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("会员中心", vip.getStringExtra(StandInActivity.EXTRA_TITLE));
        assertTrue(ServiceUtils.checkApkInstalled(a, a.getPackageName()));
        assertFalse(ServiceUtils.checkApkInstalled(a, "com.example.none"));
        // An empty package name counts as not installed.
        assertFalse(ServiceUtils.checkApkInstalled(a, ""));
        // A stored installDate 29,999 ms past the first install date still counts as a new user.
        // At 30,000 ms it no longer does.
        SPStaticUtils.put("installDate", ServiceUtils.getFirstInstallDate() + 29_999);
        assertTrue(ServiceUtils.isNewUser());
        SPStaticUtils.put("installDate", ServiceUtils.getFirstInstallDate() + 30_000);
        assertFalse(ServiceUtils.isNewUser());
        assertFalse(ServiceUtils.isHideTab());
    }

    /** Price text normalising and the date helpers' stated rules. */
    @Test
    public void priceAndDateRules() {
        assertEquals("0.5", PriceUtils.standardNumber(".5"));
        assertEquals("3.0", PriceUtils.standardNumber("3."));
        assertEquals("0", PriceUtils.standardNumber("abc"));
        assertEquals("0", PriceUtils.standardNumber(""));
        // Cut, not rounded: rounding would give "1.235".
        assertEquals("1.234", PriceUtils.standardNumber2("1.23456"));
        assertEquals(150, DateUtils.hmToLong("30:2"));
        // Three fields are not accepted and give 0.
        assertEquals(0, DateUtils.hmToLong("1:2:3"));
        String f = DateUtils.FORMAT_TYPE_8;
        // Local time 2024-06-11 10:30. The calendar constant keeps the month 0-based.
        long t = new GregorianCalendar(2024, Calendar.JUNE, 11, 10, 30).getTimeInMillis();
        assertEquals("2024-06-11", DateUtils.getDate("2024-06-11 10:30"));
        // An epoch-millisecond string is accepted as well as formatted text.
        assertEquals("2024-06-11", DateUtils.getDate(String.valueOf(t)));
        assertEquals(t, (long) DateUtils.getLongDate("2024-06-11 10:30", f));
        assertEquals(t, (long) DateUtils.getLongDate(String.valueOf(t), f));
        // Text that parses neither way gives 0.
        assertEquals(0L, (long) DateUtils.getLongDate("soon", f));
        // 36 hours apart counts as 1 day, and the sign follows the order of the arguments.
        assertEquals(1, DateUtils.differentDaysByMillisecond("2024-06-11 00:00", "2024-06-12 12:00", f));
        assertEquals(-1, DateUtils.differentDaysByMillisecond("2024-06-12 12:00", "2024-06-11 00:00", f));
        assertEquals(1, DateUtils.getDistanceTime(t, t + 47 * 3_600_000L));
        // The same 47-hour gap gives 1 in either order, so the result is a whole-day distance
        // without sign.
        assertEquals(1, DateUtils.getDistanceTime(t + 47 * 3_600_000L, t));
        // 2024-06-11 falls on a Tuesday.
        assertEquals("周二", DateUtils.weekStr(t));
        // An unparseable date is returned unchanged.
        assertEquals("bad", DateUtils.GTMDateToString("bad", "yyyy"));
    }

    private void net(int type, int transport) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService("connectivity"));
        // Removes networks added by earlier calls, so only the one built here is visible.
        cm.clearAllNetworks();
        if (type < 0) {
            cm.setActiveNetworkInfo(null);
            return;
        }
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // The type also serves as the network id.
        Network network = ShadowNetwork.newInstance(type);
        cm.addNetwork(network, info);
        cm.setActiveNetworkInfo(info);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        // Capabilities carry the transport that NetUtils checks alongside the legacy network type.
        cm.setNetworkCapabilities(network, caps);
    }

    private static Listener load(String url, File dir) throws InterruptedException {
        Listener l = new Listener();
        DownloadVideoUtil.download(url, dir.getPath(), "v.mp4", l);
        // Fails the test if neither success nor failure arrives within 20 s.
        assertTrue(l.done.await(20, TimeUnit.SECONDS));
        return l;
    }

    /**
     * Callbacks may arrive off the test thread, hence the volatile fields and the copy-on-write
     * list.
     */
    private static class Listener implements DownloadVideoUtil.OnDownloadListener {
        /**
         * Released once, by success or failure. Progress callbacks never release it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        volatile File file;
        volatile Exception error;

        public void onDownloadSuccess(File f) { file = f; done.countDown(); }

        public void onDownloading(int p) { progress.add(p); }

        public void onDownloadFailed(Exception e) { error = e; done.countDown(); }
    }
}
