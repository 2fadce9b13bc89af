/*
 * Gson model for a message list. Each MessagesBean holds an id, title, description, an h5_url link
 * and two separate timestamp strings, created_time and created_at. Both timestamps are kept as
 * text, unparsed.
 */
package com.nortavel.market.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 消息列表
 */
public class MessageListResponse {

    @SerializedName("messages")
    public List<MessagesBean> messages;

    public static class MessagesBean {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("h5_url")
        public String h5Url;
        @SerializedName("created_time")
        public String createdTime;
        @SerializedName("created_at")
        public String createdAt;
    }
}
