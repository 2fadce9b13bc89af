/*
 * Gson-mapped exchange record, the payload returned by exchangeGoods; it is Serializable so it can
 * be passed in a Bundle. Fields without @SerializedName match JSON keys by their own names.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpRecordDetail implements Serializable {

    @SerializedName("goods_id")
    public String goodsId;

    public String thumb;

    public String title;

    @SerializedName("creed_price")
    public String creedPrice;

    @SerializedName("create_time")
    public String createTime;

    @SerializedName("create_time_str")
    public String createTimeStr;

    @SerializedName("valid_date")
    public String validDate;

    public String process;

    public String detail;

    public String valid;

    /**
     * rec_id arrives as a String here, but goodsRecordDetail takes it as an int.
     */
    @SerializedName("rec_id")
    public String recordId;

    public String href;

    @SerializedName("order_no")
    public String orderNo;

    public String code;

    @SerializedName("pay_creed")
    public String payCreed;

    public int score;

    @SerializedName("h5_href")
    public String h5Href;
}
