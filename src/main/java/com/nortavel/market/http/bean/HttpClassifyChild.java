/*
 * One creed entry inside a category, made of a thumbnail, a title and a creed_id; it is
 * Serializable so it can travel as a Bundle extra.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpClassifyChild implements Serializable {

    @SerializedName("thumb")
    public String thumb;

    @SerializedName("title")
    public String title;

    @SerializedName("creed_id")
    public String creedId;

}
