/*
 * Request carrying only a mobile number, on top of BaseRequest.
 */
package com.nortavel.market.http.request;

import com.nortavel.market.http.BaseRequest;

public class VerifyCodeRequest extends BaseRequest {
    public String mobile;
}
