/*
 * Request body naming the goods to exchange; goodsId is sent under the goods_id key.
 */
package com.nortavel.market.http.request;

import com.google.gson.annotations.SerializedName;
import com.nortavel.market.http.BaseRequest;

public class ExchangeGoodsRequest extends BaseRequest {
    @SerializedName("goods_id")
    public String goodsId;
}
