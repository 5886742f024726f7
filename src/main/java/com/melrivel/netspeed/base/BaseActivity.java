/*
 * Base screen that inflates a subclass layout, binds its views with ButterKnife and passes ad
 * close events to overridable hooks. onCreate registers the activity on the default EventBus, sets
 * the layout and binds it, then calls initViews before initData. onDestroy unregisters it and
 * cancels any tip dialogs. A push transition plays on open and a back transition on finish.
 */
package com.melrivel.netspeed.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.ad.AdCloseEvent;
import com.melrivel.netspeed.ad.AdDialogCloseEvent;
import com.melrivel.netspeed.ad.AdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {

    protected Context context;
    protected Activity activity;
    private QMUITipDialog progressDialog;
    private QMUITipDialog dialog;

    /**
     * Close events reach every registered activity, so these flags make only the activity that
     * asked for an ad react. Each flag is cleared before its hook runs, so a repeated event fires
     * the hook once. adClose acts only while a subclass has set waitingForAd.
     */
    protected boolean waitingForAd = false;
    protected boolean waitingForAdDialog = false;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    /**
     * 显示广告
     */
    protected void showAdDialog() {
        // The flag is set before the ad is shown so that a close event delivered during show is
        // not ignored.
        waitingForAdDialog = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(activity);
        adManager.show();
    }

    protected void onAdDialogClosed() {
    }

    protected void onAdClosed() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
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
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != dialog) {
            dialog.cancel();
            dialog = null;
        }
        if (null != progressDialog) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
