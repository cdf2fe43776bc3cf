/*
 * Gson model for one news item whose id, title, time and thumbnail URL are all strings that stay
 * empty when their keys are missing.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 资讯条目，JSON 解析。
 */
public class InformationInfo {
    @Expose
    private String id = "";    //资讯id
    @Expose
    private String title = "";    //标题
    /**
     * Kept as the server's string; no date parsing happens here.
     */
    @Expose
    private String time = "";    //时间
    @Expose
    private String thumb_url = "";    //缩略图url

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getThumb_url() {
        return thumb_url;
    }
}
