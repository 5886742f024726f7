/*
 * Feedback screen with a back button in the top bar; pressing submit only shows a thank-you toast
 * and closes the screen, and the shown code sends no data anywhere.
 */
package com.melrivel.netspeed.activty;

import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  private void onBackClicked(View view) {
    finish();
  }

  @Override
  protected void initData() {
    topBar.setTitle("问题反馈");
    topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back)
        .setOnClickListener(this::onBackClicked);
  }

  /**
   * The annotation names no id; the click is wired to R.id.submit in FeedbackActivity_ViewBinding.
   */
  @OnClick
  public void onClick(View view) {
    Toast.makeText(this, "谢谢您的反馈", Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_feedback;
  }
}
