/*
 * Stand-in for the ad SDK (an ad service, not rebuilt): a splash ad, a placeholder that ends with
 * onAdTimeOver when its countdown runs out, or with onAdSkip when tapped.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        view = new AdPlaceholder(context, new AdPlaceholder.Listener() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow(view, getInteractionType());
                }
            }

            @Override
            public void onEnd(boolean skipped) {
                if (listener == null) {
                    return;
                }
                if (skipped) {
                    listener.onAdSkip();
                } else {
                    listener.onAdTimeOver();
                }
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A placeholder leads to no app download. */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
