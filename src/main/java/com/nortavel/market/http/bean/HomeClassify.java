/*
 * Gson-mapped home category tile; @SerializedName maps JSON keys such as cate_id onto camelCase
 * fields like cateId.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

public class HomeClassify {

    @SerializedName("pic")
    public String pic;

    @SerializedName("cate_id")
    public String cateId;

    @SerializedName("target")
    public String target;

    @SerializedName("title")
    public String title;

}
