/*
 * Request holding one integer, correct_num, on top of BaseRequest.
 */
package com.nortavel.market.http.request;

import com.nortavel.market.http.BaseRequest;

public class QuestionResultRequest extends BaseRequest {
    public int correct_num;
}
