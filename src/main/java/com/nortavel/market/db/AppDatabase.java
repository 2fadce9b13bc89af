/*
 * Opens and creates the app's SQLite file through SQLiteOpenHelper. onCreate builds the one user
 * table when the file is first opened. A UserDao built on this helper is the only way other code
 * is handed the table.
 */
package com.nortavel.market.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite database file of the app. It holds the one table of the locally stored user.
 */
public class AppDatabase extends SQLiteOpenHelper {

    /**
     * The file name inside the app's databases directory.
     */
    private static final String DB_NAME = "market.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which does nothing here.
     */
    private static final int DB_VERSION = 1;

    /**
     * Built together with the helper; every caller of userDao() shares this one instance.
     */
    private final UserDao mUserDao = new UserDao(this);

    AppDatabase(Context context) {
        // Opens no file yet; the first getReadableDatabase or getWritableDatabase creates it and
        // runs onCreate.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY is SQLite's rowid, so a second insert with the same id fails;
        // UserDao.save updates by id before it inserts. Numeric columns are NOT NULL with a
        // default of 0.
        db.execSQL("CREATE TABLE " + UserDao.TABLE + " ("
                + "id INTEGER PRIMARY KEY, "
                + "username TEXT, "
                + "auth_key TEXT, "
                + "password_hash TEXT, "
                + "password_reset_token TEXT, "
                + "status INTEGER NOT NULL DEFAULT 0, "
                + "created_at INTEGER NOT NULL DEFAULT 0, "
                + "updated_at INTEGER NOT NULL DEFAULT 0, "
                + "mobile TEXT, "
                + "token TEXT, "
                + "score INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    public UserDao userDao() {
        return mUserDao;
    }
}
