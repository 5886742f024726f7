/*
 * Robolectric tests for MainActivity's start. They cover the privacy dialog, the storage
 * permission request, the placeholder ads from the stub ad setup, and switching tabs. reviewMode
 * is a static flag, and the privacy agreement is stored in shared preferences, so each test sets
 * both before starting the activity. Dialogs are found through ShadowDialog. Robolectric keeps
 * dialogs that are no longer showing, so the helpers check isShowing.
 */
package com.melrivel.netspeed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melrivel.netspeed.ad.AppConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The permissions that MainActivity is expected to request, in this order.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void firstStart() {
        // reviewMode is static and some tests set it, so every test starts with it off.
        AppConfig.reviewMode = false;
    }

    private static void agreedBefore() {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
    }

    private static MainActivity start() {
        // A null intent is enough, since MainActivity is started directly rather than through the
        // launcher.
        return Host.start(MainActivity.class, null);
    }

    private static AlertDialog privacyDialog() {
        // getShownDialogs also lists dismissed dialogs. The first AlertDialog still showing is
        // taken as the privacy dialog, and null means none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static String[] requested(MainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == null ? null : request.requestedPermissions;
    }

    /** The ad placeholders showing in dialogs: the interstitial ad and the ad dialog. */
    private static long adDialogs() {
        // Ad placeholders are told apart from the privacy dialog by not being AlertDialogs and by
        // showing the placeholder's text.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && !(dialog instanceof AlertDialog) && Host.shows(dialog.getWindow().getDecorView(), "广告 3")).count();
    }

    private static String pageTitle(QMUIViewPager pager, int page) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // The fragment from getItem must already have its view created, or getView returns null
        // here.
        QMUITopBarLayout topBar = fragment.getView().findViewById(R.id.topbar);
        return topBar.getTitleView().getText().toString();
    }

    /** Taps the tab's view: a touch down, then up. */
    private static void tapTab(QMUITabSegment tabs, int index) {
        View tab = tabViews(tabs).get(index);
        // Uses Robolectric's clock. The up event comes 50 ms after the down, so the pair counts as
        // a tap, not a long press.
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // 500 ms lets the tab segment and pager finish the page switch before the test checks
        // them.
        Host.advance(500);
    }

    /**
     * Walks the tree depth-first in child order, so the list follows the order of the tabs on
     * screen.
     */
    private static List<View> tabViews(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof QMUITabView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(tabViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void firstStartAgreeAsksPermissionsShowsAdsAndTabs() {
        MainActivity activity = start();
        AlertDialog dialog = privacyDialog();
        assertTrue(dialog.isShowing());
        assertNull(requested(activity));
        assertEquals("the interstitial ad", 1, adDialogs());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.advance(10);
        assertArrayEquals(STORAGE, requested(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric does not answer permission requests itself, so the test delivers the grant
        // with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Host.advance(10);
        assertEquals("and the ad dialog", 2, adDialogs());
        // 3000 ms on the looper's clock is enough for both placeholder ads to close.
        Host.advance(3000);
        assertEquals(0, adDialogs());

        FrameLayout banner = activity.findViewById(R.id.bannerView);
        assertEquals(1, banner.getChildCount());
        assertTrue(Host.shows(banner, "广告"));

        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        QMUIViewPager pager = activity.findViewById(R.id.pager);
        String[] titles = {"测网速", "测分贝", "硬件检测"};
        assertEquals(titles.length, tabs.getTabCount());
        // The order 1, 2, 0 makes every tap change the page, including going back to the first
        // one.
        for (int i : new int[]{1, 2, 0}) {
            tapTab(tabs, i);
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], pageTitle(pager, i));
        }
        // Agreeing must have stored the flag that later starts check.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .getBoolean("agreed", false));
    }

    @Test
    public void declineAsksPermissionsUnlessReviewMode() {
        MainActivity activity = start();
        // Declining still leads to the storage request when review mode is off.
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.advance(10);
        assertArrayEquals(STORAGE, requested(activity));

        AppConfig.reviewMode = true;
        // Declining stored nothing, so the second start shows the privacy dialog again.
        activity = start();
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.advance(10);
        assertNull(requested(activity));
        // Two interstitial ads are counted, one per start; no ad dialog appears because no
        // permission result is delivered in this test.
        assertEquals("the interstitial ads only", 2, adDialogs());
    }

    @Test
    public void secondStartAsksPermissionsAtOnceUnlessReviewMode() {
        // With the flag stored, no privacy dialog appears and the permissions are requested as the
        // activity starts.
        agreedBefore();
        MainActivity activity = start();
        assertNull(privacyDialog());
        assertArrayEquals(STORAGE, requested(activity));

        AppConfig.reviewMode = true;
        activity = start();
        assertNull(privacyDialog());
        // In review mode a returning user is asked for no permissions at all.
        assertNull(requested(activity));
    }
}
