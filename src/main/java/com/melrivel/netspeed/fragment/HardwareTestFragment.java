/*
 * Hardware test page with four rows, where tapping a row opens HardwareInfoActivity with that
 * row's index, from 0 to 3. The click listeners are attached by HardwareTestFragment_ViewBinding,
 * which routes all four rows to onViewClick.
 */
package com.melrivel.netspeed.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.activty.HardwareInfoActivity;
import com.melrivel.netspeed.base.BaseFragment;

public class HardwareTestFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.layout2)
    View layout2;
    @BindView(R.id.layout3)
    View layout3;
    @BindView(R.id.layout4)
    View layout4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hardware;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("硬件检测");
    }

    /**
     * The annotation lists no ids because the binding class wires layout1 to layout4 to this
     * method. A click from any other view matches no case and does nothing.
     */
    @OnClick
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
                HardwareInfoActivity.start(getContext(), 0);
                break;
            case R.id.layout2:
                HardwareInfoActivity.start(getContext(), 1);
                break;
            case R.id.layout3:
                HardwareInfoActivity.start(getContext(), 2);
                break;
            case R.id.layout4:
                HardwareInfoActivity.start(getContext(), 3);
                break;
        }
    }
}
