/*
 * Reply model holding a list of HttpCreed objects under creeds.
 */
package com.nortavel.market.http.response;

import com.nortavel.market.http.bean.HttpCreed;

import java.util.List;

/**
 * @description 课程列表
 */
public class CreedListResponse {
    public List<HttpCreed> creeds;
}
