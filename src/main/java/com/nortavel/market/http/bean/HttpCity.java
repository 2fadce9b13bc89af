/*
 * Gson-mapped city with its poster and status; implementing Serializable lets it be stored as a
 * Serializable extra in a Bundle or Intent.
 */
package com.nortavel.market.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HttpCity implements Serializable {

    @SerializedName("poster")
    public String poster;

    @SerializedName("city_name")
    public String cityName;

    @SerializedName("city_id")
    public String cityId;

    @SerializedName("status")
    public String status;

}
