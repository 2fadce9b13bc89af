/*
 * Gson-mapped category with nested child entries; child has no @SerializedName, so Gson reads it
 * from the JSON key "child".
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HttpClassify {

    @SerializedName("cate_id")
    public String cateId;

    @SerializedName("title")
    public String title;

    @SerializedName("pic")
    public String pic;

    public List<HttpClassifyChild> child;
}
