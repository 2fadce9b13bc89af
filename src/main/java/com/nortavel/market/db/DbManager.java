package com.nortavel.market.db;

import android.content.Context;

/**
 * Holds the app's local database. MyApplication calls init at start; after that getInstance
 * gives the manager from anywhere. Queries run on the calling thread, the main thread included.
 */
public class DbManager {

    private static DbManager sInstance;

    private final AppDatabase mDataBase;

    private DbManager(Context context) {
        mDataBase = new AppDatabase(context);
    }

    public static void init(Context context) {
        sInstance = new DbManager(context.getApplicationContext());
    }

    public static DbManager getInstance() {
        return sInstance;
    }

    public AppDatabase getDataBase() {
        return mDataBase;
    }
}
