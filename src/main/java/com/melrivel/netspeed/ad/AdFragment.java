package com.melrivel.netspeed.ad;

import android.os.Bundle;

import com.melrivel.netspeed.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A page that shows ads: it listens on EventBus for their close events, as BaseActivity does for
 * screens.
 */
public abstract class AdFragment extends BaseFragment {

    protected boolean waitingForAd = false;
    protected boolean waitingForAdDialog = false;

    /**
     * Asks AdManager for an interstitial ad; onAdClosed runs when it ends.
     */
    protected void showAd() {
        // Set before the ad is shown, so the matching close event reaches onAdClosed.
        waitingForAd = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(getActivity());
        adManager.showInterstitialAd();
    }

    protected void onAdClosed() {
    }

    protected void onAdDialogClosed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Every registered page receives the event, so only the one that asked for the ad reacts.
        if (waitingForAd) {
            waitingForAd = false;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (waitingForAdDialog) {
            waitingForAdDialog = false;
            onAdDialogClosed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
