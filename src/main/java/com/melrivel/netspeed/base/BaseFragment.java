package com.melrivel.netspeed.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;
import com.qmuiteam.qmui.widget.dialog.b;

public abstract class BaseFragment extends c {

    private b dialog;
    private b toastDialog;

    private void dismissToast() {
        // The delayed task can run after onDestroy has cleared the field or after the dialog was
        // already closed.
        if (null != toastDialog && toastDialog.isShowing()) {
            toastDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Inflates, binds, then calls initViews, so initViews can use the bound fields.
     */
    @Override
    protected View N() {
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Closes itself after 1000 ms through the given view; a second call replaces toastDialog, so
     * the delayed task closes only the newest dialog.
     */
    public void showToast(View view, String str) {
        b.a builder = new b.a(getActivity());
        builder.f(3);
        builder.g(str);
        toastDialog = builder.a();
        toastDialog.show();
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
