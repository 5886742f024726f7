/*
 * Stand-in for the ad SDK (an ad service, not rebuilt): loads placeholder ads for an activity,
 * answering on the main thread; an activity that is finishing gets an error instead.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface ExpressAdListener {
        void onError(int code, String message);

        void onAdLoad(TTNativeExpressAd ad);
    }

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Activity activity) {
        this.activity = activity;
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.post(() -> {
            if (activity.isFinishing()) {
                listener.onError(-1, "activity finishing: " + slot.codeId);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(activity));
            }
        });
    }

    public void loadExpressAd(AdSlot slot, ExpressAdListener listener) {
        main.post(() -> {
            if (activity.isFinishing()) {
                listener.onError(-1, "activity finishing: " + slot.codeId);
            } else {
                listener.onAdLoad(new TTNativeExpressAd(activity));
            }
        });
    }
}
