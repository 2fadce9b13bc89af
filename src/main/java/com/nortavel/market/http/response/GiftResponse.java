package com.nortavel.market.http.response;

import com.nortavel.market.http.bean.HttpGiftGood;

import java.io.Serializable;
import java.util.List;

/**
 * @description 积分商城
 */
public class GiftResponse implements Serializable {
    /**
     * 用户剩余积分
     */
    public int score;
    /**
     * 商品列表
     */
    public List<HttpGiftGood> goods;
}
