/*
 * Stand-in for the ad SDK (an ad service, not rebuilt): init starts it for the application and
 * hands back its manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdManager manager;

    public static TTAdManager init(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
