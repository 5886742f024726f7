/*
 * Keeps the SDK's manager from init in a static field and passes activity and permission calls
 * through to it.
 */
package com.melrivel.netspeed.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK, which App.onCreate initialises through init before any screen asks for ads.
 */
public class AdManager2 {

    private static AdManager2 instance;

    private final TTAdManager adManager;

    private AdManager2(TTAdManager adManager) {
        this.adManager = adManager;
    }

    public static void init(Context context) {
        // Each call replaces the stored instance with a freshly initialised one.
        instance = new AdManager2(TTAdSdk.init(context));
    }

    public static AdManager2 get() {
        // Returns null until init has run; callers such as AdManager.load would then fail.
        return instance;
    }

    public TTAdNative createAdNative(Activity activity) {
        return adManager.createAdNative(activity);
    }

    public void requestPermissionIfNecessary(Context context) {
        adManager.requestPermissionIfNecessary(context);
    }
}
