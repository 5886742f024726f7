/*
 * Robolectric tests for the helper classes: rect and point geometry, storage sizes, display
 * density, traffic counters and file creation. A custom TrafficStats shadow lets each test decide
 * whether the device counts this app's own traffic. That shadow's static values persist across
 * tests, so a @Before method resets them.
 */
package com.melrivel.netspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.TrafficStats;
import android.os.Environment;
import android.text.format.Formatter;

import com.melrivel.netspeed.audio.DisplayUtils;
import com.melrivel.netspeed.audio.FileUtils;
import com.melrivel.netspeed.fragment.HomeFragment;
import com.melrivel.netspeed.geometry.GeometryUtil;
import com.melrivel.netspeed.storage.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.nio.file.Files;

/**
 * The xhdpi qualifier gives a display density of 2.0, and shadows installs Traffic in place of the
 * default TrafficStats shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", shadows = HelpersTest.Traffic.class)
public class HelpersTest {

    /** The device's part: whether it counts this app's traffic. */
    @Implements(TrafficStats.class)
    public static class Traffic extends ShadowTrafficStats {
        /**
         * UNSUPPORTED mimics a device that reports no per-app traffic.
         */
        static long uidRx = TrafficStats.UNSUPPORTED;
        static long uidTx = TrafficStats.UNSUPPORTED;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            return uidRx;
        }

        @Implementation
        protected static long getUidTxBytes(int uid) {
            return uidTx;
        }
    }

    @Before
    public void uncounted() {
        // The fields are static and outlive each test, so every test starts with per-app traffic
        // unsupported.
        Traffic.uidRx = TrafficStats.UNSUPPORTED;
        Traffic.uidTx = TrafficStats.UNSUPPORTED;
    }

    @Test
    public void geometry() {
        Rect minor = new Rect(0, 0, 50, 100);
        // The expected rects pin down expandRect: the width becomes the wider of the two (50 grows
        // to 80, while 100 stays 100) and the height grows.
        GeometryUtil.expandRect(minor, new Rect(0, 0, 80, 30), 10, 50);
        assertEquals(new Rect(0, 0, 80, 160), minor);
        Rect wide = new Rect(0, 0, 100, 100);
        GeometryUtil.expandRect(wide, new Rect(0, 0, 80, 70), 10, 50);
        assertEquals("width only grows", new Rect(0, 0, 100, 180), wide);
        // A null target must return without throwing.
        GeometryUtil.expandRect(null, wide, 10, 50);

        Point point = new Point(10, 0);
        // Angles are in degrees: rotating (10,0) by 90 about the origin gives (0,10).
        GeometryUtil.rotatePoint(point, 0, 0, 90);
        assertEquals(new Point(0, 10), point);
        Point around = new Point(10, 5);
        // Rotating by 180 about (5,5) mirrors (10,5) to (0,5).
        GeometryUtil.rotatePoint(around, 5, 5, 180);
        assertEquals(new Point(0, 5), around);

        RectF rect = new RectF(0, 0, 10, 10);
        // Each corner (x,y) maps to (-y,x), so x spans -10 to 0 and y spans 0 to 10, and the size
        // stays 10.
        GeometryUtil.rotateRect(rect, 0, 0, 90);
        assertEquals(-10f, rect.left, 0.001f);
        assertEquals(0f, rect.top, 0.001f);
        assertEquals(10f, rect.width(), 0.001f);
        // Scaling is about the centre (-5,5): the half-size grows from 5 to 7.5, which gives
        // -12.5..2.5 by -2.5..12.5.
        GeometryUtil.scaleRect(rect, 1.5f);
        assertEquals(new RectF(-12.5f, -2.5f, 2.5f, 12.5f), rect);
        // Halving the 15-wide rect leaves 7.5.
        GeometryUtil.scaleRect(rect, 0.5f);
        assertEquals(7.5f, rect.width(), 0.001f);
    }

    @Test
    public void storageSizesOfTheExternalVolume() {
        Context app = RuntimeEnvironment.getApplication();
        // Registers 1000 blocks, 300 free and 200 available to apps. The shadow's block size is
        // 4096, hence the 4096 factor below.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 200);
        assertEquals(Formatter.formatFileSize(app, 4096L * 1000), StorageUtils.getTotalSize());
        assertEquals(Formatter.formatFileSize(app, 4096L * 200), StorageUtils.getAvailableSize());
        // Used size is total minus available (1000 - 200 = 800 blocks), not total minus free
        // (700).
        assertEquals("free blocks kept from apps count as used",
                Formatter.formatFileSize(app, 4096L * 800), StorageUtils.getUsedSize());
    }

    @Test
    public void densityOfTheDisplay() {
        // Both the application context and an activity context must report the xhdpi density of
        // 2.0.
        assertEquals(2.0f, DisplayUtils.getDensity(RuntimeEnvironment.getApplication()), 0f);
        // get without setup only creates the activity, which is enough to read its resources.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals(2.0f, DisplayUtils.getDensity(activity), 0f);
    }

    @Test
    public void trafficIsZeroWhereTheSystemDoesNotCountIt() {
        // 2 << 20 is 2 MiB, so once counted the received total is 2048 kB; 1 << 20 gives 1024 kB
        // sent.
        ShadowTrafficStats.setTotalRxBytes(2 << 20);
        ShadowTrafficStats.setTotalTxBytes(1 << 20);
        // While the per-app counters report UNSUPPORTED, both totals come back as 0.
        assertEquals(0, HomeFragment.getTotalRxKb(1));
        assertEquals(0, HomeFragment.getTotalTxKb(1));

        // Only the sent side becomes counted here; the received side is switched on separately
        // below to show that the two are checked independently.
        Traffic.uidTx = 0;
        assertEquals("sent traffic is counted", 1024, HomeFragment.getTotalTxKb(1));
        Traffic.uidRx = 0;
        assertEquals(2048, HomeFragment.getTotalRxKb(1));
    }

    @Test
    public void speedIsTheTrafficSinceTheLastCall() throws Exception {
        Traffic.uidRx = 0;
        Traffic.uidTx = 0;
        ShadowTrafficStats.setTotalRxBytes(1 << 20);
        long start = System.currentTimeMillis();
        // The first call records the starting counter and time; its result is ignored.
        HomeFragment.calculateSpeed(1);
        // Adds 2 MiB, i.e. 2048 kB, between the two calls.
        ShadowTrafficStats.setTotalRxBytes(3 << 20);
        Thread.sleep(200);
        String speed = HomeFragment.calculateSpeed(1);
        long elapsed = System.currentTimeMillis() - start;
        long kbPerSecond = Long.parseLong(speed.replace(" kB/s", ""));
        // The rate is 2048 kB over the measured interval, which lies between 200 ms and elapsed.
        // For example, with elapsed at 250 ms the bounds are 8192 and 10240 kB/s.
        assertTrue(speed, kbPerSecond >= 2048 * 1000 / elapsed && kbPerSecond <= 2048 * 1000 / 200);
    }

    @Test
    public void createFileReplacesAnOldOneWithAnEmptyFile() throws Exception {
        File old = new File(App.getInstance().getCacheDirPath() + "temp.amr");
        // Three bytes are written first, so a zero length afterwards proves the old file was
        // replaced, not reused.
        Files.write(old.toPath(), new byte[]{1, 2, 3});
        File file = FileUtils.createFile("temp.amr");
        assertEquals(old, file);
        assertTrue(file.exists());
        assertEquals(0, file.length());
    }
}
