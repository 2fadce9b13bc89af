/*
 * Gson-mapped gift for the exchange list; creed_price is kept as a String, so callers must parse
 * it before doing any arithmetic.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

public class HttpGiftGood {

    @SerializedName("goods_id")
    public String goodsId;

    @SerializedName("creed_price")
    public String creedPrice;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("title")
    public String title;

}
