/*
 * Application entry point: installs MultiDex when the base context is attached, then in onCreate
 * publishes itself through two static getters and starts the ad manager, g_2, HTTP, the LitePal
 * database and Umeng analytics, in that order.
 */
package com.melrivel.netspeed;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.g_2;
import com.melrivel.netspeed.ad.AdManager2;
import com.melrivel.netspeed.geometry.HttpInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {

  private static Context appContext;

  private static App instance;

  public static Context getAppContext() {
    return appContext;
  }

  public static App getInstance() {
    return instance;
  }

  private void initUmeng() {
    UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Must run here, before onCreate, so classes in secondary dex files can be loaded by the
    // initializers that follow.
    MultiDex.install(this);
  }

  public String getCacheDirPath() {
    // The path ends with a slash so callers can append a file name directly.
    return getExternalFilesDir("netspeed").getPath() + "/";
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before the initializers below, so anything they reach can already use getAppContext and
    // getInstance.
    appContext = this;
    instance = this;

    AdManager2.init(this);
    g_2.d(this);
    HttpInitializer.initHttp(this);
    LitePal.initialize(this);
    initUmeng();
  }
}
