/*
 * About screen: initData titles the top bar, adds a back button that finishes the activity, and
 * shows a version label; getLayoutId returns the about_ui layout.
 */
package com.melrivel.netspeed.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.base.BaseActivity;

public class AboutActivity extends BaseActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  @BindView(R.id.tvVersion)
  TextView tvVersion;

  private void onBackClicked(View view) {
    finish();
  }

  @Override
  protected void initData() {
    topBar.setTitle("关于我们");
    topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back)
        .setOnClickListener(this::onBackClicked);
    // The version text is a fixed string, not read from the package, so it has to be changed by
    // hand.
    tvVersion.setText("V1.3");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.about_ui;
  }
}
