/*
 * Gson model for an account reply: an integer score plus datalist, a list of JiFenBean entries.
 * Each entry keeps its desc, opt sign, time and note as plain strings, so the sign must be read as
 * text.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 积分
 */
public class AccountResponse {
    @SerializedName("datalist")
    public List<JiFenBean> datalist;
    @SerializedName("score")
    public int score;

    public static class JiFenBean {
        @SerializedName("desc")
        public String desc;     //描述
        @SerializedName("opt")
        public String opt;      //+/-
        @SerializedName("time")
        public String time;     //时间
        @SerializedName("note")
        public String note;
    }
}
