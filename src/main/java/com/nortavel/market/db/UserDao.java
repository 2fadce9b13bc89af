/*
 * Maps User objects to rows of the user table, using the helper that AppDatabase passes in. load
 * reads at most one row into a new User, or returns null. save writes all eleven fields, first as
 * an update by id and then as an insert when no row matched. deleteAll empties the table, after
 * which load returns null.
 */
package com.nortavel.market.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the user table. Values always go in as parameters.
 */
public class UserDao {

    /**
     * Also used by AppDatabase.onCreate, so the created table and these queries use the same name.
     */
    static final String TABLE = "user";

    private final AppDatabase mDataBase;

    UserDao(AppDatabase dataBase) {
        mDataBase = dataBase;
    }

    /**
     * The stored user, or null when nobody is stored.
     */
    public User load() {
        // The first call opens the file and runs AppDatabase.onCreate if the table does not exist
        // yet.
        SQLiteDatabase db = mDataBase.getReadableDatabase();
        // The limit of "1" with no ORDER BY reads one row; with several rows stored, the query
        // does not fix which one is returned.
        Cursor cursor = db.query(TABLE, null, null, null, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                // An empty table gives null; the finally block still closes the cursor.
                return null;
            }
            User user = new User();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. NULL
            // text columns come back as null strings.
            user.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            user.username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
            user.auth_key = cursor.getString(cursor.getColumnIndexOrThrow("auth_key"));
            user.password_hash = cursor.getString(cursor.getColumnIndexOrThrow("password_hash"));
            user.password_reset_token = cursor.getString(cursor.getColumnIndexOrThrow("password_reset_token"));
            user.status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            user.created_at = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"));
            user.updated_at = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"));
            user.mobile = cursor.getString(cursor.getColumnIndexOrThrow("mobile"));
            user.token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
            user.score = cursor.getInt(cursor.getColumnIndexOrThrow("score"));
            return user;
        } finally {
            // Runs on every exit: the null return, a normal return, or a thrown exception.
            cursor.close();
        }
    }

    /**
     * Updates the row with the user's id, or inserts the user when no such row exists.
     */
    void save(User user) {
        ContentValues values = new ContentValues();
        // The id is written too, so an insert after a missed update keeps the same id.
        values.put("id", user.id);
        values.put("username", user.username);
        values.put("auth_key", user.auth_key);
        values.put("password_hash", user.password_hash);
        values.put("password_reset_token", user.password_reset_token);
        values.put("status", user.status);
        values.put("created_at", user.created_at);
        values.put("updated_at", user.updated_at);
        values.put("mobile", user.mobile);
        values.put("token", user.token);
        values.put("score", user.score);
        SQLiteDatabase db = mDataBase.getWritableDatabase();
        // Example: user.id 5 with row 5 stored gives rows 1 and no insert; with no row 5, rows is
        // 0 and the user is inserted as id 5.
        int rows = db.update(TABLE, values, "id = ?", new String[]{String.valueOf(user.id)});
        if (rows == 0) {
            db.insert(TABLE, null, values);
        }
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        mDataBase.getWritableDatabase().delete(TABLE, null, null);
    }
}
