// Stand-in for the ad SDK's entry point (an ad service's SDK, not served): no ad server is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager sManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.d("TTAdSdk", "init, app id " + config.appId);
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
