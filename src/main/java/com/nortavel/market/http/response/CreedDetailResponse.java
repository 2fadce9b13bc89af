/*
 * Gson model for one creed's detail. It holds an integer isQuestion flag, a CreedBean (id, title,
 * address, remaining count, award, thumb) and a list of QuestionsBean. Each question holds its own
 * AnswersBean list. Every scalar inside the nested beans is a String, even counts and flags, so
 * numeric use needs parsing: for example, isTrue is compared against the text "1", not the int 1.
 * Each question repeats creed_id, which links it back to CreedBean.creedId.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreedDetailResponse {

    @SerializedName("is_question")
    public int isQuestion;          //是否回答过问题
    @SerializedName("creed")
    public CreedBean creed;
    @SerializedName("questions")
    public List<QuestionsBean> questions;

    public static class CreedBean {
        @SerializedName("creed_id")
        public String creedId;
        @SerializedName("title")
        public String title;
        @SerializedName("address")
        public String address;
        @SerializedName("creed_remain")
        public String creedRemain;  //剩余数量
        @SerializedName("creed_award")
        public String creedAward;   //课程解锁所需要的分数
        @SerializedName("thumb")
        public String thumb;

    }

    public static class QuestionsBean {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;     //题目
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("creed_id")
        public String creedId;
        @SerializedName("answers")
        public List<AnswersBean> answers;

        public static class AnswersBean {
            @SerializedName("name")
            public String name;     //答案
            @SerializedName("is_true")
            public String isTrue;   //是否是正确答案(1:正确,2:错误)
        }
    }
}
