/*
 * Carries the same three fields as RegisterRequest, but extends BaseRequest.
 */
package com.nortavel.market.http.request;

import com.nortavel.market.http.BaseRequest;

public class ResetPwdRequest extends BaseRequest {
    public String mobile;
    public String vercode;
    public String password;

}
