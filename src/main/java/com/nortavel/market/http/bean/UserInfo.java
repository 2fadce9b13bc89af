/*
 * Plain user record without @SerializedName, so Gson matches the snake_case JSON keys to
 * identically named fields; created_at and updated_at are longs.
 */
package com.nortavel.market.http.bean;

public class UserInfo {

    public String token;//userToken
    public int id;//id
    public String username;
    public int status;//用户账号的状态
    public String mobile;//手机号
    public long created_at;//用户注册时间
    public long updated_at;//用户信息更新时间
    public String password_reset_token;
    public String password_hash;
    public String auth_key;
    public int score;

}
