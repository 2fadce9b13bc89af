/*
 * Keeps the signed-in user in the local database, where a stored User record means logged in.
 * saveUserInfo writes a login result onto that record, getUser loads it through the DAO, and
 * clearUser removes it with deleteAll.
 */
package com.nortavel.market.db.model;

import com.nortavel.market.db.DbManager;
import com.nortavel.market.db.User;
import com.nortavel.market.http.bean.UserInfo;

public class UserDbModel {

    /**
     * 当前用户是否已经登录
     */
    public static boolean isLogin(){
        return getUser() != null;
    }

    /**
     * 保存登录成功的数据
     */
    public static void saveUserInfo(UserInfo userinfo){
        User user = getUser();
        if (user == null){
            user = new User();
            // Only a newly created record takes its id from userinfo; an existing record keeps its
            // stored id.
            user.id = userinfo.id;
        }

        user.username = userinfo.username;
        user.auth_key = userinfo.auth_key;
        user.password_hash = userinfo.password_hash;
        user.password_reset_token = userinfo.password_reset_token;
        user.status = userinfo.status;
        user.created_at = userinfo.created_at;
        user.updated_at = userinfo.updated_at;
        user.mobile = userinfo.mobile;

        user.token = userinfo.token;
        user.score = userinfo.score;

        user.save();
    }

    /**
     * 获取本地保存的用户信息
     */
    public static User getUser(){
        return DbManager.getInstance().getDataBase().userDao().load();
    }

    /**
     * 删除本地保存的用户信息
     */
    public static void clearUser(){
        DbManager.getInstance().getDataBase().userDao().deleteAll();
    }

}
