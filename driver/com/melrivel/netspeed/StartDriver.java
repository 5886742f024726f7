/*
 * Starts the app the way the home screen does and follows it to MainActivity. It launches the
 * manifest's launcher intent, then repeatedly runs the main looper and builds each activity that
 * the current one starts, until MainActivity is in front or 20 s have passed. It then prints the
 * tab titles and fails if MainActivity never appeared.
 */
package com.melrivel.netspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the start (./start runs it): it launches the app through its launcher intent,
 * as the home screen does, runs its main looper until MainActivity shows, and prints that screen.
 * Robolectric is the host; the config server is the stub that ./start runs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Robolectric resolves this from the merged manifest, so the first screen is whatever
        // activity carries the launcher category.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = run(launch);
        System.out.println("launched " + activity.getClass().getSimpleName());
        // Wall-clock limit, because the config request runs on a real socket and its timing is not
        // on the looper's clock.
        long end = System.currentTimeMillis() + 20_000;
        while (!(activity instanceof MainActivity) && System.currentTimeMillis() < end) {
            // Moves the main looper's clock forward by 100 ms and runs whatever became due, such
            // as delayed splash transitions.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // This takes the intent off Robolectric's queue, so each started activity is built
            // only once; at most one is followed per pass.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = run(next);
                System.out.println("opened " + activity.getClass().getSimpleName());
            }
            // Gives background threads real time to progress between looper steps.
            Thread.sleep(10);
        }
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        List<CharSequence> titles = new ArrayList<>();
        // tabs is null when the wait timed out on another screen; the guard still lets the line
        // below print before the assertion fails.
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTab(i).getText());
        }
        System.out.println("showing " + activity.getClass().getSimpleName() + ", tabs: " + String.join(" | ", titles));
        if (!(activity instanceof MainActivity)) {
            throw new AssertionError("MainActivity did not show");
        }
    }

    private static Activity run(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views exist when it is returned.
        return controller.setup().get();
    }
}
