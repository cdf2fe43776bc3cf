/*
 * Holds one banner slide parsed by Gson, with getters only.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 轮播图条目，JSON 解析。link_type：0 普通网页，1 可分享网页。
 */
public class BannerInfo {
    @Expose
    private String title = "";    //标题
    @Expose
    private String image_url = "";    //图片url（相对路径）
    /**
     * An int that stays 0 when the key is missing, which is the plain web page case.
     */
    @Expose
    private int link_type;    //链接类型
    @Expose
    private String link_url = "";    //链接url
    /**
     * Null when the key is absent, since it has no initializer.
     */
    @Expose
    private ShareParams share_params;    //分享参数

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public ShareParams getShare_params() {
        return share_params;
    }
}
