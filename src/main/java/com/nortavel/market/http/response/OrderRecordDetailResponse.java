package com.nortavel.market.http.response;

import com.nortavel.market.http.bean.HttpRecordDetail;

import java.io.Serializable;

/**
 * @description 兑换记录详情
 */
public class OrderRecordDetailResponse implements Serializable {

    /**
     * 详情信息
     */
    public HttpRecordDetail record;

}
