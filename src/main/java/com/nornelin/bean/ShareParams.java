/*
 * Serializable Gson model for share content: title, text, image path and link, all strings.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 分享参数，JSON 解析。
 */
public class ShareParams implements Serializable {
    /**
     * The empty defaults mean a missing key gives "" rather than null.
     */
    @Expose
    private String title = "";    //标题
    @Expose
    private String img = "";    //图片（相对路径）
    @Expose
    private String content = "";    //内容
    @Expose
    private String link_path = "";    //链接

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getLink_path() {
        return link_path;
    }
}
