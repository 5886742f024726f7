/*
 * Returns the device's manufacturer, brand, model and Android release straight from the Build
 * constants, with no caching or formatting.
 */
package com.melrivel.netspeed.storage;

import android.os.Build;

/**
 * The device's own description, from Build.
 */
public class DeviceInfo {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
