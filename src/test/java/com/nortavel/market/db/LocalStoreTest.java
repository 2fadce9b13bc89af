package com.nortavel.market.db;

import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.http.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The local user store as the login and account screens use it. (The app's start reading it is in MineJobsTest.) */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private static UserInfo info(int id, String mobile, String token, int score) {
        UserInfo info = new UserInfo();
        info.id = id;
        info.mobile = mobile;
        info.token = token;
        info.score = score;
        return info;
    }

    @Test
    public void saveLoadUpdateAndClear() {
        assertFalse(UserDbModel.isLogin());
        UserDbModel.saveUserInfo(info(5, "13800000001", "t1", 10));
        User user = UserDbModel.getUser();
        assertEquals(5, user.id);
        assertEquals("13800000001", user.mobile);
        assertEquals("t1", user.token);

        // A later login with another id updates the one stored row and keeps its id.
        UserDbModel.saveUserInfo(info(6, "13800000001", "t2", 30));
        user = UserDbModel.getUser();
        assertEquals(5, user.id);
        assertEquals("t2", user.token);
        assertEquals(30, user.score);

        UserDbModel.clearUser();
        assertNull(UserDbModel.getUser());
    }
}
