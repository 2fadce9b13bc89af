/*
 * Registration payload of mobile, vercode and password; it does not extend BaseRequest.
 */
package com.nortavel.market.http.request;

public class RegisterRequest {
    public String mobile;
    public String vercode;  //验证码
    public String password;

}
