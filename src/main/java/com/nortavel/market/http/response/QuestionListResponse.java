/*
 * Gson model for a question bank reply. The integer score and answerCorrectGet sit beside a list
 * of QuestionsBean, and each question carries its creed_id and its own AnswersBean list. Inside
 * the beans every value is a String, so an answer counts as correct when isTrue equals the text
 * "1"; an int comparison will not match. A question with no answers key gets a null list rather
 * than an empty one.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionListResponse {

    /**
     * 当前的积分
     */
    @SerializedName("score")
    public int score;
    /**
     * 本次答题的加分值
     */
    @SerializedName("answer_correct_get")
    public int answerCorrectGet;
    /**
     * 题库
     */
    @SerializedName("questions")
    public List<QuestionsBean> questions;

    public static class QuestionsBean {

        @SerializedName("creed_id")
        public String creedId;
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;     //题目
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("answers")
        public List<AnswersBean> answers;

        public static class AnswersBean {
            @SerializedName("name")
            public String name;         //标题
            @SerializedName("is_true")
            public String isTrue;       //是否正确  1.正确，2.错误
        }
    }
}
