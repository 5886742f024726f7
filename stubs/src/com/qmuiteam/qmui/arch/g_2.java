/*
 * Stand-in for QMUI arch's swipe-back activity manager (the arch module is not served): d(app)
 * starts keeping the stack of live activities, which a swipe back reveals one below another.
 */
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class g_2 implements Application.ActivityLifecycleCallbacks {

    private static g_2 instance;

    private final List<Activity> stack = new ArrayList<>();

    public static void d(Application application) {
        if (instance == null) {
            instance = new g_2();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
