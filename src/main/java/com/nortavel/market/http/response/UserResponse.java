/*
 * Reply wrapping the UserInfo returned under the user key.
 */
package com.nortavel.market.http.response;

import com.nortavel.market.http.bean.UserInfo;

public class UserResponse {
    public UserInfo user;   //用户信息
}
