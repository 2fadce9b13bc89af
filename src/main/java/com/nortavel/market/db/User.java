package com.nortavel.market.db;

/**
 * The locally stored user (table "user"). A stored row means a user is logged in.
 */
public class User {

    public int id;
    public String username;
    public String auth_key;
    public String password_hash;
    public String password_reset_token;
    public int status;
    public long created_at;
    public long updated_at;
    public String mobile;
    public String token;
    public int score;

    /**
     * Inserts this user, or updates the stored row with the same id.
     */
    public void save() {
        DbManager.getInstance().getDataBase().userDao().save(this);
    }
}
