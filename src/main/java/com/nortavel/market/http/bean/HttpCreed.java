/*
 * Gson-mapped creed as listed in search results, which the search screen hands to
 * HomeCreedAdapter; every field is a String, ids and creed_award included.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 道场
 */
public class HttpCreed {

    @SerializedName("creed_id")
    public String creedId;

    @SerializedName("city_id")
    public String cityId;

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("creed_award")
    public String creedAward;

    @SerializedName("title")
    public String title;

    @SerializedName("address")
    public String address;

}
