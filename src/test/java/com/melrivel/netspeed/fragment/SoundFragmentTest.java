/*
 * Tests the decibel tab. A shadow MediaRecorder feeds peak amplitudes from a static queue, one per
 * poll, and the page shows the smoothed minimum and maximum as polls run every 100 ms. Setup
 * resets SpeedSmoother's static speed to 40 and empties the queue, since both outlive a test, then
 * opens MainActivity on tab 1. Tests cover start, stop and recreate, skipped out-of-range
 * amplitudes, and denied permissions.
 */
package com.melrivel.netspeed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.melrivel.netspeed.Host;
import com.melrivel.netspeed.MainActivity;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.audio.SpeedSmoother;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoundFragmentTest.Microphone.class)
public class SoundFragmentTest {

    /**
     * Order matters, because the request is compared against this array as a list.
     */
    private static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** The device's part: the microphone's peak amplitudes, one per poll; 0 once they run out. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static because Robolectric creates the shadow instance, so tests fill the queue through
         * the class.
         */
        static final Deque<Integer> amplitudes = new ArrayDeque<>();

        @Implementation
        protected int getMaxAmplitude() {
            Integer amplitude = amplitudes.poll();
            return amplitude == null ? 0 : amplitude;
        }
    }

    private MainActivity activity;
    private SoundFragment page;
    private Button button;

    @Before
    public void openDecibelTab() {
        // Every run starts smoothing from 40, which the expected readings below are traced from.
        ReflectionHelpers.setStaticField(SpeedSmoother.class, "currentSpeed", 40f);
        Microphone.amplitudes.clear();
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
        activity = Host.start(MainActivity.class, null);
        Host.advance(3100);
        ((QMUITabSegment) activity.findViewById(R.id.tabs)).selectTab(1);
        Host.advance(500);
        QMUIViewPager pager = activity.findViewById(R.id.pager);
        page = (SoundFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        button = page.getView().findViewById(R.id.startBtn);
    }

    private float reading(int id) {
        return Float.parseFloat(((TextView) page.getView().findViewById(id)).getText().toString());
    }

    private void tap() {
        Host.tap(button);
    }

    private void startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        tap();
    }

    @Test
    public void measuresDecibelsUntilStopped() {
        Microphone.amplitudes.addAll(Arrays.asList(1000, 10000, 100));
        startGranted();
        assertEquals("停止测试", button.getText().toString());
        // Starting creates temp.amr in the app's external "netspeed" files directory.
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("netspeed"), "temp.amr").exists());

        Host.advance(100);
        // 60 dB moves the smoothed 40 by a fifth: the first reading is both the lowest and highest.
        assertEquals(44f, reading(R.id.min), 0.001f);
        assertEquals(44f, reading(R.id.max), 0.001f);
        // Taking 10000 as 80 dB, as 1000 is 60: 44 + (80 − 44)/5 = 51.2 becomes the new maximum.
        Host.advance(100);
        assertEquals(51.2f, reading(R.id.max), 0.001f);
        // Taking 100 as 40 dB: 51.2 + (40 − 51.2)/5 = 48.96, above the minimum of 44, which stays.
        Host.advance(100);
        assertEquals(44f, reading(R.id.min), 0.001f);
        assertEquals(48.96f, SpeedSmoother.smoothedSpeed, 0.001f);

        tap();
        assertEquals("开始测试", button.getText().toString());
        // Queued after the stop and still queued 500 ms later, so polling ended with the stop.
        Microphone.amplitudes.add(1000);
        Host.advance(500);
        assertEquals("no polling after stop", 1, Microphone.amplitudes.size());
        startGranted();
        // Recreating right after a fresh start; the test expects no poll afterwards, leaving the
        // amplitude queued.
        activity.recreate();
        Host.advance(500);
        assertEquals(1, Microphone.amplitudes.size());
    }

    @Test
    public void amplitudesOutOfRangeAreSkippedAndPollingGoesOn() {
        // 0 and 1000000 are skipped, so after two polls the minimum is still empty; the third,
        // 1000, gives 44.
        Microphone.amplitudes.addAll(Arrays.asList(0, 1000000, 1000));
        startGranted();
        Host.advance(200);
        assertEquals("", ((TextView) page.getView().findViewById(R.id.min)).getText().toString());
        Host.advance(100);
        assertEquals(44f, reading(R.id.min), 0.001f);
    }

    @Test
    public void deniedPermissionsShowATipAndNothingStarts() {
        // Nothing is granted yet, so the tap requests both permissions.
        tap();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        // One denial is enough: a dialog shows the tip and the button stays idle.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Host.advance(10);
        assertTrue(Host.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "权限获取失败，请先打开权限"));
        assertEquals("开始测试", button.getText().toString());
    }
}
