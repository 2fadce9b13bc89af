/*
 * Calls the app's HttpModel and UserModel directly, each through StubBackend.call. That call
 * passes the callback done into the model and returns an Outcome, whose data and failure fields
 * are then asserted. The server is started once for the class.
 */
package com.nortavel.market.http.model;

import com.nortavel.market.MyApplication;
import com.nortavel.market.StubBackend;
import com.nortavel.market.StubBackend.Outcome;
import com.nortavel.market.db.User;
import com.nortavel.market.http.bean.UserInfo;
import com.nortavel.market.http.response.HomeData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The app's HttpModel and UserModel against the stand-in server, joined as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @BeforeClass
    public static void server() {
        StubBackend.start();
    }

    @Test
    public void homeDataForACityNeedsNoLogin() {
        // City "1" needs no token: there is no failure and there are five categories.
        Outcome<HomeData> home = StubBackend.call((Outcome<HomeData> done) -> new HttpModel().getHomeData("1", done));

        assertNull(home.failure);
        assertEquals(5, home.data.cateList.size());
        assertFalse(home.data.banners.isEmpty());
        assertFalse(home.data.creeds.isEmpty());
        assertFalse(home.data.featureCity.isEmpty());
    }

    @Test
    public void registerWithTheGivenCodeThenLoginGivesTokenAndUser() {
        User user = StubBackend.login("13900000001", "secret1");
        assertEquals("13900000001", user.mobile);
        assertEquals(MyApplication.mToken, user.token);

        // The account exists by now, so the failure comes from the wrong password alone.
        Outcome<UserInfo> wrong = StubBackend.call((Outcome<UserInfo> done) -> new UserModel().login("13900000001", "secret2", done));
        assertNotNull(wrong.failure);
    }
}
