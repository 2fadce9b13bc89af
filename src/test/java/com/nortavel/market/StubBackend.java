package com.nortavel.market;

import android.os.Looper;

import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.mvp.SimpleMvpCallback;
import com.nortavel.market.db.User;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.http.RetrofitClient;
import com.nortavel.market.http.model.UserModel;
import com.nortavel.market.http.response.RegisterResponse;
import com.nortavel.market.login.LoginViewModel;

import org.robolectric.RuntimeEnvironment;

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
            // A test class without the server may have built the shared client for the app's own host.
            RetrofitClient.release();
        }
    }

    public static String baseUrl() {
        return server.baseUrl();
    }

    /**
     * Registers the phone on the server (with the code the server's answer carries) and logs in
     * through the app's LoginViewModel, as the login screen does. Returns the stored user.
     */
    public static User login(String phone, String password) {
        UserModel users = new UserModel();
        String[] message = new String[1];
        users.getRegisterVerifyCode(phone, new SimpleMvpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                message[0] = data;
            }

            @Override
            public void onError(String error) {
                message[0] = error;
            }
        });
        await(() -> message[0] != null);
        boolean[] registered = new boolean[1];
        users.doRegister(phone, password, message[0].replaceAll("\\D", ""), new MvpCallback<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse data) {
            }

            @Override
            public void onFailure(String failure) {
                registered[0] = true;
            }

            @Override
            public void onError() {
                registered[0] = true;
            }

            @Override
            public void onComplete() {
                registered[0] = true;
            }
        });
        await(() -> registered[0]);
        new LoginViewModel(RuntimeEnvironment.getApplication()).doLogin(phone, password);
        await(() -> MyApplication.mToken != null);
        return UserDbModel.getUser();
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
