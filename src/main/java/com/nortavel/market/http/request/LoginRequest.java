/*
 * Plain login payload of username and password; it does not extend BaseRequest.
 */
package com.nortavel.market.http.request;

public class LoginRequest {
    public String username;
    public String password;
}
