/*
 * Gson-mapped banner made of a picture, a title and the creed_id of the creed it refers to.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

public class HomeBanner {

    @SerializedName("pic")
    public String pic;

    @SerializedName("creed_id")
    public String creedId;

    @SerializedName("title")
    public String title;

}
