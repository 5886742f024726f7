package com.melrivel.netspeed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ConfigServer;

/** What the tests share: the stub server, the main looper's clock and the views on screen. */
public final class Host {

    /** Starts the config server on a free port with these data lines; the app is pointed at it. */
    public static HttpServer server(String... dataLines) throws IOException {
        Path data = Files.createTempFile("config", ".txt");
        Files.write(data, String.join("\n", dataLines).getBytes("UTF-8"));
        HttpServer server = ConfigServer.start(0, data);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("netspeed.baseUrl", base);
        System.setProperty("netspeed.downloadUrl", base + "download?size=4194304");
        return server;
    }

    /** Advances the main looper's clock. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, in steps of 10 ms, until the condition holds or 15 s have passed. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            advance(10);
            Thread.sleep(10);
        }
    }

    /** Taps the view, then lets the main looper run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        advance(10);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return start(type.asSubclass(Activity.class), intent);
    }

    /** Whether a view under root shows this text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
