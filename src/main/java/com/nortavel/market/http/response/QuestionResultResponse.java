/*
 * Gson model for an answer-result reply, carrying a single integer score.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

public class QuestionResultResponse {

    @SerializedName("score")
    public int score;       //总积分
}
