/*
 * Builds the main screen: three fixed tabs, each paired by position with a fragment in a view
 * pager, plus an interstitial ad and a banner placed in bannerView. initData first shows the
 * privacy dialog, then starts both ads, asks for permissions when PrivacyDialog.show returned
 * false and review mode is off, and finally builds the tabs. Every permission request ends by
 * calling showAdDialog and AdManager2's own permission check, and the ad manager is destroyed
 * along with the activity.
 */
package com.melrivel.netspeed;

import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.netspeed.ad.AdManager;
import com.melrivel.netspeed.ad.AdManager2;
import com.melrivel.netspeed.ad.AppConfig;
import com.melrivel.netspeed.base.BaseActivity;
import com.melrivel.netspeed.base.BaseFragment;
import com.melrivel.netspeed.fragment.HardwareTestFragment;
import com.melrivel.netspeed.fragment.HomeFragment;
import com.melrivel.netspeed.fragment.SoundFragment;
import com.melrivel.netspeed.view.PrivacyDialog;

import f.c.a.b;
import f.c.a.g_2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

  @BindView(R.id.tabs)
  QMUITabSegment tabSegment;
  @BindView(R.id.pager)
  QMUIViewPager viewPager;
  @BindView(R.id.bannerView)
  FrameLayout bannerView;

  private void setupTabs() {
    List<BaseFragment> fragmentList = new ArrayList<>();
    // Labels are speed test, decibel test and hardware check; their order must match the fragments
    // added below, because tab i drives pager page i.
    String[] tabsTexts = new String[]{"测网速", "测分贝", "硬件检测"};
    // Clears tabs left by any earlier call so the labels are not added twice.
    tabSegment.reset();
    // 16 dp converted to pixels, reused both as scroll-mode item spacing and as left and right
    // padding.
    int space = QMUIDisplayHelper.dp2px(activity, 16);
    QMUITabBuilder builder = tabSegment.tabBuilder();
    int count = tabsTexts.length;
    for (int i = 0; i < count; i++) {
      tabSegment.addTab(builder.setText(tabsTexts[i])
          .setColor(Color.parseColor("#5A5A5A"), Color.parseColor("#1ACFDD"))
          .build(activity));
    }
    fragmentList.add(new HomeFragment());
    fragmentList.add(new SoundFragment());
    fragmentList.add(new HardwareTestFragment());
    tabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(activity, 2), false, true));
    tabSegment.setMode(QMUITabSegment.MODE_FIXED);
    tabSegment.setItemSpaceInScrollMode(space);
    tabSegment.setPadding(space, 0, space, 0);
    tabSegment.notifyDataChanged();
    viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
    // The false flag keeps the tabs built above instead of taking titles from the adapter, which
    // defines none.
    tabSegment.setupWithViewPager(viewPager, false);
  }

  /**
   * Serves the prebuilt fragment list by index; the list is held by reference, so its size is the
   * page count.
   */
  private class MainPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }
  }

  private void requestPermissions() {
    // Both callbacks given to d run the same follow-up, so the ad dialog and AdManager2's
    // permission check happen whichever one fires.
    g_2.e(activity)
        .c(f.c.a.c.a)
        .d(new b() {
          @Override
          public void a(List<String> permissions, boolean all) {
            showAdDialog();
            AdManager2.get().requestPermissionIfNecessary(context);
          }

          @Override
          public void b(List<String> permissions, boolean never) {
            showAdDialog();
            AdManager2.get().requestPermissionIfNecessary(context);
          }
        });
  }

  @Override
  protected void initData() {
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    // Positive always leads to the permission request; negative leads to it only outside review
    // mode.
    boolean showPrivacyDialog = PrivacyDialog.show(this,
        new PrivacyDialog.PrivacyDialogListener() {
          @Override
          public void onPositive() {
            requestPermissions();
          }

          @Override
          public void onNegative() {
            if (!AppConfig.reviewMode) {
              requestPermissions();
            }
          }
        });

    AdManager adManager = AdManager.getInstance();
    adManager.setActivity(this);
    adManager.showInterstitialAd();

    AdManager adManagerBanner = AdManager.getInstance();
    adManagerBanner.setActivity(this);
    adManagerBanner.showBanner(bannerView);

    // When no privacy dialog was shown, the request happens here instead, again skipped in review
    // mode.
    if (!showPrivacyDialog && !AppConfig.reviewMode) {
      requestPermissions();
    }
    setupTabs();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Calls the ad manager's destroy after the activity's own teardown.
    AdManager.getInstance().destroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }
}
