/*
 * Drives SplashActivity under Robolectric against StubBackend's server and checks which screen the
 * splash opens next: MainActivity normally, MyWebActivity with the server's link when the
 * app-version answer is "2.0", and nothing when the splash is torn down before its delay runs out.
 * startSplash grants storage, builds the splash and advances the main looper in 500 ms steps until
 * an activity start is recorded. The version test points the shared RetrofitClient at its own
 * HttpServer and points it back at StubBackend's base URL in finally, so later tests keep reaching
 * StubBackend.
 */
package com.nortavel.market;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import com.elledor.baseui.BaseWebActivity;
import com.nortavel.market.http.RetrofitClient;
import com.nortavel.market.views.MyWebActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs before any test builds the app's client, so the server URL is already set;
     * StubBackend.start does nothing after its first call in the JVM.
     */
    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    @Test
    public void splashAsksTheServerThenOpensTheMainScreen() {
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void versionTwoOpensItsLinkInsteadOfTheMainScreen() throws IOException {
        // A server whose app-version answer is "2.0"; the stand-in's seed holds another version.
        HttpServer two = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        two.createContext("/index.php/v1/site/app-version", exchange -> {
            // The body uses the same code/message/data envelope as the other server answers; the
            // link comes back below as the intent's URL extra.
            byte[] body = "{\"code\":200,\"message\":\"\",\"data\":{\"version\":\"2.0\",\"link\":\"http://127.0.0.1/new\"}}"
                    .getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        two.start();
        // The client is shared, so it is released before being built again for the new port, the
        // same order StubBackend.offline uses.
        RetrofitClient.release();
        RetrofitClient.getInstance("http://127.0.0.1:" + two.getAddress().getPort() + "/index.php/");
        try {
            Intent next = startSplash();
            assertEquals(MyWebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("http://127.0.0.1/new", next.getStringExtra(BaseWebActivity.DLM_EXTRA_URL));
        } finally {
            two.stop(0);
            RetrofitClient.release();
            RetrofitClient.getInstance(StubBackend.baseUrl());
        }
    }

    @Test
    public void splashClosedBeforeItsDelayOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The server answers at once, so the splash waits out its delay before moving on.
        Handler delay = ReflectionHelpers.getField(splash.get(), "mUIHandler");
        // The splash has posted its delayed step once what-0 is queued on its handler, read by
        // reflection from the mUIHandler field.
        StubBackend.await(() -> delay.hasMessages(0));
        splash.pause().stop().destroy();
        // Advancing 3 s lets any delayed message still queued run, so a null next activity shows
        // that none started a screen after the destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the splash with storage allowed and returns the screen it opens once the server answers. */
    private static Intent startSplash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda hand the intent out, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        StubBackend.await(() -> {
            // Each poll advances the looper clock by 500 ms so the splash's delayed step comes
            // due, while await sleeps 10 ms between polls for the network answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity consumes the recorded intent, so it is kept here instead of
            // being read again after the wait.
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        return next[0];
    }
}
