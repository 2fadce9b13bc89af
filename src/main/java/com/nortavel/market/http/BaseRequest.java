/*
 * Base request whose token is copied from MyApplication.mToken at the moment each instance is
 * constructed.
 */
package com.nortavel.market.http;

import com.nortavel.market.MyApplication;

public class BaseRequest {

    public String token = MyApplication.mToken;

}
