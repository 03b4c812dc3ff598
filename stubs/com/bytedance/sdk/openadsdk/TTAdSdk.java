// Stand-in for the ad SDK (ads are not rebuilt): it only names itself.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public interface AdManager {
        String getSDKVersion();
    }

    public static AdManager getAdManager() {
        return () -> "stand-in";
    }
}
