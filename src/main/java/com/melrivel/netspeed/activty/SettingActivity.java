/*
 * Settings screen: initData titles the top bar and adds a back button that finishes the activity.
 * Clicks on the entries arrive through the view binding at onEntryClicked, which opens another
 * screen.
 */
package com.melrivel.netspeed.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.base.BaseActivity;

/**
 * Settings, opened from the speed test's top bar: its entries open the about and feedback screens.
 */
public class SettingActivity extends BaseActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  private void onBackClicked(View view) {
    finish();
  }

  void onEntryClicked(View view) {
    // Only the about id is tested, so any other view passed here opens FeedbackActivity.
    Class<?> screen = view.getId() == R.id.about ? AboutActivity.class : FeedbackActivity.class;
    startActivity(new Intent(this, screen));
  }

  @Override
  protected void initData() {
    topBar.setTitle("设置");
    topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back)
        .setOnClickListener(this::onBackClicked);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }
}
