/*
 * Tests the speed-test page and the settings screens reached from it. Setup serves an empty config
 * for the app, grants storage and phone-state permissions, starts MainActivity and keeps the first
 * pager page and its start button. A tap is expected to wait about three seconds for an ad, then
 * show the connection type and IPv4 address. The button is disabled while downloading and enabled
 * again when done, whether the download succeeds, lacks a length or fails.
 */
package com.melrivel.netspeed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.melrivel.netspeed.Host;
import com.melrivel.netspeed.MainActivity;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.activty.AboutActivity;
import com.melrivel.netspeed.activty.FeedbackActivity;
import com.melrivel.netspeed.activty.SettingActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HttpServer server;
    private MainActivity activity;
    private View page;
    private Button button;

    @Before
    public void openSpeedTest() throws Exception {
        server = Host.server("com.melrivel.netspeed={}");
        Context app = RuntimeEnvironment.getApplication();
        // commit() is synchronous, so the flag is stored before MainActivity starts.
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        activity = Host.start(MainActivity.class, null);
        Host.advance(3100);
        QMUIViewPager pager = activity.findViewById(R.id.pager);
        page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        button = page.findViewById(R.id.start_btn);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void speedTestDownloadsAfterTheAdAndShowsReadings() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device's part: Robolectric's network has no type name of its own.
        ReflectionHelpers.setField(manager.getActiveNetworkInfo(), "mTypeName", "WIFI");
        LinkProperties properties = new LinkProperties();
        properties.addLinkAddress(new LinkAddress(InetAddress.getByName("fe80::1"), 64));
        properties.addLinkAddress(new LinkAddress(InetAddress.getByName("10.0.2.15"), 24));
        shadowOf(manager).setLinkProperties(manager.getActiveNetwork(), properties);

        button.performClick();
        // 10 ms after the tap the label is still idle, because the test only starts after the ad.
        Host.advance(10);
        assertEquals("no test before the ad ends", "开始测试", button.getText().toString());
        // After another 3000 ms the ad has ended, so the readings and the running label are in
        // place.
        Host.advance(3000);
        assertEquals("WIFI", text(R.id.connection_type));
        assertEquals("10.0.2.15", text(R.id.ip));
        assertEquals("测试中", button.getText().toString());
        assertFalse(button.isEnabled());

        // Waits for the download to finish; the current speed then reads 0KB/S and the average is
        // a non-zero Mbps figure with two decimals.
        Host.until(button::isEnabled);
        assertEquals("开始测试", button.getText().toString());
        assertEquals("0KB/S", text(R.id.now_speed));
        assertTrue(text(R.id.ave_speed), text(R.id.ave_speed).matches("\\d+\\.\\d\\dMbps"));
        assertNotEquals("0.00Mbps", text(R.id.ave_speed));
    }

    @Test
    public void aDownloadWithoutLengthOrThatFailsEndsTheTest() throws Exception {
        // A length of 0 makes HttpServer send a chunked body, so there is no Content-Length;
        // closing at once ends the body empty.
        server.createContext("/chunked", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.close();
        });
        // "none" has no context on the server, which answers 404, covering a failing download.
        for (String path : new String[]{"chunked", "none"}) {
            // Each pass points the download at one path under the base URL the shared server was
            // given.
            System.setProperty("netspeed.downloadUrl", System.getProperty("netspeed.baseUrl") + path);
            Host.tap(button);
            Host.advance(3000);
            assertFalse(button.isEnabled());
            Host.until(button::isEnabled);
        }
    }

    @Test
    public void withoutActiveNetworkNothingHappens() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a tap leaves the button idle and enabled and the connection
        // type empty, even after the ad's time has passed.
        shadowOf(manager).setActiveNetworkInfo(null);
        button.performClick();
        Host.advance(3100);
        assertEquals("开始测试", button.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals("", text(R.id.connection_type));
    }

    @Test
    public void settingsOpenAboutAndFeedback() throws Exception {
        // On this page the top bar's left item opens SettingActivity rather than going back.
        page.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        SettingActivity settings = (SettingActivity) Host.next(activity);

        Host.tap(settings.findViewById(R.id.about));
        AboutActivity about = (AboutActivity) Host.next(settings);
        assertEquals("V1.3", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        about.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(about.isFinishing());

        Host.tap(settings.findViewById(R.id.feedback));
        FeedbackActivity feedback = (FeedbackActivity) Host.next(settings);
        // Submitting shows a thank-you toast and closes the feedback screen.
        Host.tap(feedback.findViewById(R.id.submit));
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        settings.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
