/*
 * Singleton that requests ads from the SDK for the activity last passed to setActivity.
 * showInterstitialAd and show both go through showInDialog and differ only in the close event they
 * post. Loaded ads are kept in a list until destroy releases them and drops the activity. After
 * destroy, setActivity must be called again before the next request.
 */
package com.melrivel.netspeed.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the interstitial ad, the ad dialog and the banner in the activity last set. The first two
 * post their close event when the ad ends, or at once when no ad comes.
 */
public class AdManager {

    private static final String INTERACTION_CODE_ID = "945390002";
    private static final String BANNER_CODE_ID = "945390003";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AdManager instance;

    private Activity activity;
    /**
     * Holds each loaded ad so that destroy can release it. Interstitial ads leave the list when
     * their dismissal callback runs; banner ads stay until destroy.
     */
    private final List<TTNativeExpressAd> ads = new ArrayList<>();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showInterstitialAd() {
        // This counts requests, not shown ads: it is raised before loading, even if the load then
        // fails.
        AppConfig.interactionAdCount++;
        showInDialog(new AdCloseEvent());
    }

    /**
     * Shows the ad dialog.
     */
    public void show() {
        showInDialog(new AdDialogCloseEvent());
    }

    public void showBanner(FrameLayout container) {
        AppConfig.bannerAdCount++;
        load(BANNER_CODE_ID, new TTAdNative.ExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed banner is only logged, so the container keeps whatever it showed
                // before.
                Log.d("AdManager", "banner: " + message);
            }

            @Override
            public void onAdLoad(TTNativeExpressAd ad) {
                ads.add(ad);
                // Clearing first lets a repeated showBanner replace the previous banner instead of
                // stacking views.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
            }
        });
    }

    private void showInDialog(Object closeEvent) {
        // Captured at request time, so the ad shows in this activity even if setActivity changes
        // while it loads.
        final Activity shownIn = activity;
        load(INTERACTION_CODE_ID, new TTAdNative.ExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the close event is still posted, so a screen waiting on it
                // carries on without an ad.
                EventBus.getDefault().post(closeEvent);
            }

            @Override
            public void onAdLoad(TTNativeExpressAd ad) {
                ads.add(ad);
                // The callback removes the ad from the list and posts the event once the ad is
                // dismissed.
                ad.setExpressInteractionListener(() -> {
                    ads.remove(ad);
                    EventBus.getDefault().post(closeEvent);
                });
                ad.showInteractionExpressAd(shownIn);
            }
        });
    }

    private void load(String codeId, TTAdNative.ExpressAdListener listener) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        // Uses the current activity field and requires AdManager2.init to have run, since get
        // returns the stored instance.
        AdManager2.get().createAdNative(activity).loadExpressAd(slot, listener);
    }

    public void destroy() {
        for (TTNativeExpressAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
        activity = null;
    }
}
