/*
 * Drives the splash activity against a local HTTP server. The config answer for this build's
 * channel sets or clears AppConfig.reviewMode. A splash view appears in splash_container after
 * about a second, and MainActivity starts once the ad ends. Each test keeps its server in the
 * field so @After can stop it. A server that always fails and a launch brought to front are
 * covered too.
 */
package com.melrivel.netspeed.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.melrivel.netspeed.Host;
import com.melrivel.netspeed.MainActivity;
import com.melrivel.netspeed.R;
import com.melrivel.netspeed.ad.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Runs for every test, so each test must assign server before it ends.
        server.stop(0);
    }

    private static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the splash with the server's value for this build's channel, set or not. */
    private LauncherActivity launchWithChannelValue(String value) throws Exception {
        String channel = RuntimeEnvironment.getApplication().getString(R.string.channel);
        // With null the data holds only a key other than this app's package, so the app's lookup
        // finds no config.
        server = Host.server(value == null ? "other.app={}"
                : "com.melrivel.netspeed={\"" + channel + "\":\"" + value + "\"}");
        return Host.start(LauncherActivity.class, launcherIntent());
    }

    private static boolean splashShows(LauncherActivity activity) {
        FrameLayout container = activity.findViewById(R.id.splash_container);
        // The splash counts as shown once exactly one child view sits in the container.
        return container.getChildCount() == 1;
    }

    @Test
    public void launchReadsConfigShowsSplashAdThenOpensMain() throws Exception {
        // reviewMode is static and outlives a test, so each test sets its starting value.
        AppConfig.reviewMode = false;
        LauncherActivity activity = launchWithChannelValue("1.3");
        // The test expects the value 1.3 to turn review mode on; this waits until the config
        // answer has been applied.
        Host.until(() -> AppConfig.reviewMode);
        // At 900 ms the container is still empty and at 1100 ms it holds the ad, bracketing the
        // one-second wait.
        Host.advance(900);
        assertFalse("the splash waits 1 s", splashShows(activity));
        Host.advance(200);
        assertTrue(splashShows(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Three more seconds cover the ad's countdown; then MainActivity is the next started
        // activity and the splash is finishing.
        Host.advance(3000);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherValueClearsReviewModeAndAnUnknownKeyLeavesIt() throws Exception {
        AppConfig.reviewMode = true;
        LauncherActivity activity = launchWithChannelValue("1.2");
        // 1.2, unlike 1.3, clears the flag.
        Host.until(() -> !AppConfig.reviewMode);
        // Stopped here because the next launch replaces the server field, and @After stops only
        // the last one.
        server.stop(0);

        AppConfig.reviewMode = true;
        activity = launchWithChannelValue(null);
        // An effectively final copy, so the lambda below can read it.
        LauncherActivity launched = activity;
        Host.until(() -> splashShows(launched));
        assertTrue(AppConfig.reviewMode);
    }

    @Test
    public void serverDownMeansThreeRequestsThenTheAppGoesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // 503 with length -1 sends no body; the counter lets the test check how often the app
            // asks.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("netspeed.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        LauncherActivity activity = Host.start(LauncherActivity.class, launcherIntent());
        Host.until(() -> splashShows(activity));
        // Exactly three requests, and the splash still shows, so failing requests do not block
        // startup.
        assertEquals(3, requests.get());
    }

    @Test
    public void broughtToFrontOnlyClosesTheSplash() throws Exception {
        server = Host.server("com.melrivel.netspeed={}");
        // With BROUGHT_TO_FRONT the splash finishes at once, shows nothing within five seconds and
        // starts no activity.
        Intent intent = launcherIntent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity activity = Host.start(LauncherActivity.class, intent);
        assertTrue(activity.isFinishing());
        Host.advance(5000);
        assertFalse(splashShows(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
