package com.nortavel.market;

import android.app.Application;

import com.nortavel.market.db.DbManager;
import com.nortavel.market.db.User;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.http.RetrofitClient;

public class MyApplication extends Application {

    /**
     * Token of the logged-in user, sent with every request; null when logged out.
     */
    public static String mToken;

    /**
     * Java system property holding the server's base URL (ending with "/"). When it is not set the
     * app keeps RetrofitClient.BASE_URL.
     */
    private static final String KEY_SERVER = "market.server";

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here, before any request, so the shared client uses this base URL.
        String server = System.getProperty(KEY_SERVER);
        if (server != null) {
            RetrofitClient.getInstance(server);
        }
        DbManager.init(this);
        // A user stored by an earlier login stays logged in for the server too.
        User user = UserDbModel.getUser();
        mToken = user == null ? null : user.token;
    }
}
