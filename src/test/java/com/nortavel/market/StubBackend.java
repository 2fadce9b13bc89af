package com.nortavel.market;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in server in-process on a free loopback port, once per test JVM, and points the
 * app at it through the "market.server" setting that MyApplication reads at start.
 */
public final class StubBackend {

    private static StubServer server;

    private StubBackend() {
    }

    /** Call from @BeforeClass, so the setting is there before the app starts. */
    public static synchronized void start() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("market.server", server.baseUrl());
        }
    }

    public static String baseUrl() {
        return server.baseUrl();
    }

    /** Runs the main looper until the server's answers have reached the app and done is true. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
