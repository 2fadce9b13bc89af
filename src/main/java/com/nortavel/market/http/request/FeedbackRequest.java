/*
 * Request that carries free-text feedback in content and extends BaseRequest.
 */
package com.nortavel.market.http.request;

import com.nortavel.market.http.BaseRequest;

public class FeedbackRequest extends BaseRequest {
    public String content;
}
