/*
 * Gson model for exchange records: a list of RecordsBean, each carrying a record id, goods id,
 * title, thumb, the valid-until date and the code itself. All of these are strings, dates
 * included, so callers must parse them before comparing.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @description 兑换记录返回值
 */
public class GoodsRecordResponse implements Serializable {


    @SerializedName("records")
    public List<RecordsBean> records;

    public static class RecordsBean {
        @SerializedName("rec_id")
        public String recId;
        @SerializedName("goods_id")
        public String goodsId;
        @SerializedName("title")
        public String title;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("valid_date")
        public String validDate;//兑换截止日期
        @SerializedName("valid")
        public String valid;    //兑换码
    }
}
