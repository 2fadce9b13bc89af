package com.nortavel.market.http.model;

import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.mvp.SimpleMvpCallback;
import com.nortavel.market.StubBackend;
import com.nortavel.market.http.bean.UserInfo;
import com.nortavel.market.http.response.HomeData;
import com.nortavel.market.http.response.RegisterResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's HttpModel and UserModel against the stand-in server, joined as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    @Test
    public void homeDataForACityNeedsNoLogin() {
        Outcome<HomeData> home = new Outcome<>();
        new HttpModel().getHomeData("1", home);
        StubBackend.await(() -> home.done);

        assertNull(home.failure);
        assertEquals(5, home.data.cateList.size());
        assertFalse(home.data.banners.isEmpty());
        assertFalse(home.data.creeds.isEmpty());
        assertFalse(home.data.featureCity.isEmpty());
    }

    @Test
    public void registerWithTheGivenCodeThenLoginGivesTokenAndUser() {
        String phone = "13900000001";
        UserModel users = new UserModel();
        String[] message = new String[1];
        users.getRegisterVerifyCode(phone, new SimpleMvpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                message[0] = data;
            }

            @Override
            public void onError(String error) {
                message[0] = "error " + error;
            }
        });
        StubBackend.await(() -> message[0] != null);
        String code = message[0].replaceAll("\\D", "");
        assertEquals(message[0], 6, code.length());

        Outcome<RegisterResponse> registered = new Outcome<>();
        users.doRegister(phone, "secret1", code, registered);
        StubBackend.await(() -> registered.done);
        assertNull(registered.failure);

        Outcome<UserInfo> wrong = new Outcome<>();
        users.login(phone, "secret2", wrong);
        StubBackend.await(() -> wrong.done);
        assertNotNull(wrong.failure);

        Outcome<UserInfo> login = new Outcome<>();
        users.login(phone, "secret1", login);
        StubBackend.await(() -> login.done);
        assertEquals(phone, login.data.mobile);
        assertTrue(login.data.token.length() > 0);
    }

    static class Outcome<T> implements MvpCallback<T> {
        T data;
        String failure;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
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
            done = true;
        }
    }
}
