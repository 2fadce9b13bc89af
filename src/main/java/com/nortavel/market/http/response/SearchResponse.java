/*
 * Search reply holding the matched HttpCreed items under results.
 */
package com.nortavel.market.http.response;

import com.nortavel.market.http.bean.HttpCreed;

import java.util.List;

public class SearchResponse {
    public List<HttpCreed> results;
}
