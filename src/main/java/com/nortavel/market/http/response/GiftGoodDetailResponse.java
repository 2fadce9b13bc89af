/*
 * Gson model for one gift's detail, nested under goods. Every GoodsBean field is a String except
 * brief. Because brief is typed Object, Gson fills it with whatever JSON type arrives: a string, a
 * Double for numbers, a list, or a map. Price, count, sort and status values are therefore text,
 * and callers must parse them before doing arithmetic or comparisons.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 礼品详情
 */
public class GiftGoodDetailResponse implements Serializable {

    @SerializedName("goods")
    public GoodsBean goods;

    public static class GoodsBean {
        @SerializedName("brief")
        public Object brief;
        @SerializedName("title")
        public String title;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("sort")
        public String sort;
        @SerializedName("process")
        public String process;
        @SerializedName("num")
        public String num;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("href")
        public String href;
        @SerializedName("detail")
        public String detail;
        @SerializedName("creed_price")
        public String creedPrice;   //所需积分
        @SerializedName("status")
        public String status;       //状态(1:正常,2:正在审核,3:审核失败)
    }
}
