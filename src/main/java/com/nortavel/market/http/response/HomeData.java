package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;
import com.nortavel.market.http.bean.HomeBanner;
import com.nortavel.market.http.bean.HomeClassify;
import com.nortavel.market.http.bean.HttpCity;
import com.nortavel.market.http.bean.HttpCreed;

import java.util.List;

/**
 * @description 首页
 */
public class HomeData {
    /**
     * 开放城市
     */
    @SerializedName("open_city")
    public List<HttpCity> openCity;

    /**
     * banner
     */
    public List<HomeBanner> banners;

    /**
     * 分类
     */
    @SerializedName("cate_list")
    public List<HomeClassify> cateList;

    /**
     * 推荐课程
     */
    public List<HttpCreed> creeds;

    /**
     * 特色城市
     */
    @SerializedName("feature_city")
    public List<HttpCity> featureCity;
}
