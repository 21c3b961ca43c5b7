package com.garmera;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import server.Server;

/** Test helper: the backend stand-in, started once per test JVM, and waiting for its answers. */
public final class Backend {
    private Backend() {
    }

    /** Starts the stand-in on a free loopback port and points ApiConfig's host setting at it. */
    public static synchronized void start() {
        if (System.getProperty("garmera.host") == null) {
            try {
                System.setProperty("garmera.host", "127.0.0.1:" + new Server().start(0));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until {@code done} holds: network answers arrive on it. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
