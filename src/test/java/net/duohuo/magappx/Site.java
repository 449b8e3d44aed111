package net.duohuo.magappx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stub.site.SiteServer;

/**
 * Test helper: points site.host at the site server stand-in, and runs the main looper until the
 * loads have answered.
 */
public class Site {

    public static void start() throws Exception {
        // Each test calls this first so requests point at a fresh site server.
        System.setProperty("site.host", SiteServer.start());
        // Request counts and contents in tests cover only the current test.
        SiteServer.requests.clear();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Fails after 10 s rather than hanging when an answer never comes.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            // The main looper is paused under Robolectric; answers posted to it run only when it
            // is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
