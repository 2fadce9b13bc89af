/*
 * Full gift record: the annotated fields match HttpGiftGood and the rest map by field name. brief
 * is typed Object, so Gson fills it with whatever shape the JSON holds, such as a map, list or
 * string.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

public class HttpGiftGoodDetail {

    @SerializedName("goods_id")
    public String goodsId;

    @SerializedName("creed_price")
    public String creedPrice;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("title")
    public String title;

    public String process;

    public String sort;

    public String status;

    public String href;

    public String num;

    public Object brief;

    public String detail;

}
