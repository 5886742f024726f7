/*
 * Splash screen that settles review mode and then shows a splash ad or goes straight to
 * MainActivity. initData fetches a config map by key, and failed requests are retried. A 200
 * response sets AppConfig.reviewMode when the value stored under this build's channel equals
 * "1.3". One second later, loadSplashOrMain either loads the ad or, when ads are off, opens
 * MainActivity at once. A loaded ad leads on to MainActivity when it fails, times out, is skipped
 * or runs out its time.
 */
package com.melrivel.netspeed.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melrivel.netspeed.MainActivity;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.ad.AdManager2;
import com.melrivel.netspeed.ad.AppConfig;
import com.melrivel.netspeed.ad.ConfigResponse;
import com.melrivel.netspeed.base.BaseActivity;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.observers.DefaultObserver;
import j.f.i.p;
import j.f.i.r;

import java.util.Map;

public class LauncherActivity extends BaseActivity {

  @BindView(R.id.splash_container)
  FrameLayout mSplashContainer;

  private TTAdNative adNative;

  /**
   * Attempt counter for fetchConfig's error path; it is never reset, so it counts across the whole
   * screen.
   */
  private int retryCount = 1;

  private void goToMain() {
    startActivity(new Intent(context, MainActivity.class));
    finish();
  }

  private void fetchConfig() {
    // Both counters go back to zero on every attempt, retries included.
    AppConfig.bannerAdCount = 0;
    AppConfig.interactionAdCount = 0;

    p request = p.n("api/queryConfigByKey");
    request.d("key", AppConfig.getConfigKey());
    f_2<ConfigResponse> client = ((r) request).b(ConfigResponse.class)
        .g(h_2.c(this));
    client.a(new DefaultObserver<ConfigResponse>() {
      @Override
      public void onNext(ConfigResponse response) {
        // A non-200 code or a null map leaves reviewMode as it was; a missing channel key compares
        // false and turns review mode off.
        if (response.getCode() == 200) {
          final Map<String, String> config = response.getData();
          if (config != null) {
            AppConfig.reviewMode = "1.3"
                .equalsIgnoreCase(config.get(getString(R.string.channel)));
          }
        }
        loadSplashOrMainDelayed();
      }

      @Override
      public void onError(Throwable e) {
        // retryCount goes 1 to 2 to 3 on the first two failures, each followed by a new request;
        // the third failure finds 3 > 2 and moves on, so at most three requests are made.
        if (retryCount > 2) {
          loadSplashOrMainDelayed();
        } else {
          retryCount += 1;
          fetchConfig();
        }
      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * Only adEnabled picks the path; reviewMode does not stop the splash ad, it only makes the ad
   * ignore taps.
   */
  private void loadSplashOrMain() {
    if (AppConfig.adEnabled) {
      loadSplashAd();
    } else {
      goToMain();
    }
  }

  private void loadSplashAd() {
    adNative = AdManager2.get().createAdNative(this);
    // Asks for a 1080x1920 creative for the splash slot; the 3000 passed to loadSplashAd is the
    // load timeout in milliseconds that ends in onTimeout.
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(AppConfig.getSplashCodeId())
        .setImageAcceptedSize(1080, 1920)
        .build();

    adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
      @Override
      public void onError(int code, String message) {
        Log.d("LauncherActivity", String.valueOf(message));
        goToMain();
      }

      @Override
      public void onSplashAdLoad(TTSplashAd ad) {
        Log.d("LauncherActivity", "开屏广告请求成功");
        if (ad == null) {
          return;
        }
        View view = ad.getSplashView();
        // The ad view is shown only while the container exists and the activity is not finishing;
        // otherwise the main screen opens at once.
        if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
          // In review mode neither the container nor the ad view reacts to taps.
          if (AppConfig.reviewMode) {
            mSplashContainer.setClickable(false);
            mSplashContainer.setEnabled(false);
            view.setClickable(false);
            view.setEnabled(false);
          }
          // Clears any earlier child so only this ad view is shown.
          mSplashContainer.removeAllViews();
          mSplashContainer.addView(view);
          mSplashContainer.setVisibility(View.VISIBLE);
        } else {
          goToMain();
        }
        // Skipping and running out the countdown both lead to the main screen; clicks and shows
        // are only logged.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
          @Override
          public void onAdClicked(View view, int type) {
            Log.d("LauncherActivity", "onAdClicked");
          }

          @Override
          public void onAdShow(View view, int type) {
            Log.d("LauncherActivity", "onAdShow");
          }

          @Override
          public void onAdSkip() {
            Log.d("LauncherActivity", "onAdSkip");
            goToMain();
          }

          @Override
          public void onAdTimeOver() {
            Log.d("LauncherActivity", "onAdTimeOver");
            goToMain();
          }
        });
        // Download callbacks are attached only when the ad's interaction type is a download.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
          ad.setDownloadListener(new TTAppDownloadListener() {
            boolean active = false;

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

              if (!active) {
                active = true;
              }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
          });
        }
      }

      @Override
      public void onTimeout() {
        goToMain();
      }
    }, 3000);
  }

  private void loadSplashOrMainDelayed() {
    // Waits 1000 ms before choosing between the splash ad and the main screen.
    new Handler().postDelayed(() -> loadSplashOrMain(), 1000);
  }

  @Override
  protected void initData() {
    // An already running task was brought to the front: just close this screen
    boolean isFromLauncher = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
    if (isFromLauncher) {
      finish();
      return;
    }
    fetchConfig();
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish, so closing this screen uses no transition animation.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features only take effect before content is added, so both window calls come before
    // super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Detaches the splash ad view before teardown; the null check covers a container that was
    // never bound.
    if (mSplashContainer != null) {
      mSplashContainer.removeAllViews();
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_launcher;
  }
}
