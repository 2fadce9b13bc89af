/*
 * Gson model for a version check reply: a version string, a link, and a nested HomePopupBean. The
 * popup's isOpen flag is a String rather than a boolean, so callers compare text. If home_popup is
 * absent from the JSON, Gson leaves homePopup null.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {
    @SerializedName("version")
    public String version;      //版本号
    @SerializedName("link")
    public String link;         //下载地址
    @SerializedName("home_popup")
    public HomePopupBean homePopup;     //提醒信息

    public static class HomePopupBean {
        @SerializedName("is_open")
        public String isOpen;   //是否打开提醒
        @SerializedName("pic")
        public String pic;      //图片路径
        @SerializedName("title")
        public String title;   //标题
        @SerializedName("content")
        public String content;   //内容
    }
}
