/*
 * Request that names one creed by its id, which Gson writes under the creed_id key.
 */
package com.nortavel.market.http.request;

import com.google.gson.annotations.SerializedName;
import com.nortavel.market.http.BaseRequest;

public class QuestionSuccessRequest extends BaseRequest {
    @SerializedName("creed_id")
    public String creedId;
}
