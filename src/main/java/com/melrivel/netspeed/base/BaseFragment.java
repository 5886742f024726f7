/*
 * Base page that inflates a subclass layout, binds its views with ButterKnife and calls the
 * initViews and initData hooks. loadData, reached through reload, and releaseResources are further
 * hooks. showToast pops a failure tip that closes itself after one second. onDestroy runs
 * releaseResources and cancels any open tip dialogs.
 */
package com.melrivel.netspeed.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends c {

    private QMUITipDialog dialog;
    private QMUITipDialog toastDialog;

    private void dismissToast() {
        if (null != toastDialog && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void releaseResources() {
    }

    /**
     * Loads the page's data again.
     */
    public void reload() {
        loadData();
    }

    /**
     * Inflates, binds, then calls initViews and initData, so both can use the bound fields.
     */
    @Override
    protected View N() {
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        initData();
        return view;
    }

    public void showToast(View view, String str) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(str);
        toastDialog = builder.create();
        toastDialog.show();
        // The dismiss is posted on the given view and runs after 1000 ms. It closes whichever
        // toast dialog is current by then, if that dialog is still showing.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissToast();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (null != toastDialog) {
            toastDialog.cancel();
            toastDialog = null;
        }
        if (null != dialog) {
            dialog.cancel();
            dialog = null;
        }
    }
}
