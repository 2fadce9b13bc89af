package com.nortavel.market;

import android.os.Looper;

import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.mvp.SimpleMvpCallback;
import com.nortavel.market.db.User;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.http.RetrofitClient;
import com.nortavel.market.http.bean.HttpRecordDetail;
import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.model.UserModel;
import com.nortavel.market.http.response.QuestionResultResponse;
import com.nortavel.market.http.response.RegisterResponse;
import com.nortavel.market.login.LoginViewModel;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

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

    /** A free port, closed again: nothing answers there until a server is started on it. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Opens a screen while the app's client points at a port nothing listens on, as without network. */
    public static <T> T offline(int port, Supplier<T> screen) {
        RetrofitClient.release();
        RetrofitClient.getInstance("http://127.0.0.1:" + port + "/index.php/");
        try {
            return screen.get();
        } finally {
            RetrofitClient.release();
            RetrofitClient.getInstance(baseUrl());
        }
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
        String code = message[0].replaceAll("\\D", "");
        call((Outcome<RegisterResponse> registered) -> users.doRegister(phone, password, code, registered));
        MyApplication.mToken = null;
        new LoginViewModel(RuntimeEnvironment.getApplication()).doLogin(phone, password);
        await(() -> MyApplication.mToken != null);
        return UserDbModel.getUser();
    }

    /** Logs in and answers the given creeds' quizzes right, which earns their awards. */
    public static void earn(String phone, String... creeds) {
        login(phone, "secret");
        for (String creed : creeds) {
            call((Outcome<QuestionResultResponse> answered) -> new HttpModel().questionSuccess(creed, answered));
        }
    }

    /** Exchanges a good for the logged-in user; returns the record, or null when refused. */
    public static HttpRecordDetail exchange(String goodsId) {
        return call((Outcome<HttpRecordDetail> record) -> new HttpModel().exchangeGoods(goodsId, record)).data;
    }

    /** Makes a request through the app's model and waits for its outcome. */
    public static <T> Outcome<T> call(Consumer<Outcome<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        await(() -> outcome.done);
        return outcome;
    }

    /** What a request ended in: its data, or the failure's message ("error" when it failed outright). */
    public static class Outcome<T> implements MvpCallback<T> {
        public T data;
        public String failure;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
            done = true;
        }

        @Override
        public void onError() {
            failure = "error";
            done = true;
        }

        @Override
        public void onComplete() {
        }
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
