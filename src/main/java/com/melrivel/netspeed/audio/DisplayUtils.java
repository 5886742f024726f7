/*
 * Returns the default display's density factor, in pixels per dp such as 2.0, read through the
 * WindowManager. An Activity argument is replaced by its application context first.
 */
package com.melrivel.netspeed.audio;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    public static float getDensity(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        if(context instanceof Activity){
            context = context.getApplicationContext();
        }
        WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }
}
