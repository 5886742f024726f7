package com.melrivel.netspeed.ad;

import com.melrivel.netspeed.App;

/**
 * The remote config's values and the ad counters. LauncherActivity resets the counters and sets
 * reviewMode from the config server.
 */
public class AppConfig {

    public static boolean reviewMode = false;

    /** Whether the splash ad is asked for. */
    public static boolean adEnabled = true;

    public static int bannerAdCount = 0;

    public static int interactionAdCount = 0;

    /** This app's key on the config server: its package name. */
    public static String getConfigKey() {
        return App.getAppContext().getPackageName();
    }

    public static String getSplashCodeId() {
        return "887390001";
    }
}
