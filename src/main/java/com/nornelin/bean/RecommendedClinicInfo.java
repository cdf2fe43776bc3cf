/*
 * Gson model for a clinic recommended on the home page, with id, name, a reason text and a list of
 * image URLs.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 首页推荐诊所，JSON 解析。
 */
public class RecommendedClinicInfo {
    @Expose
    private String id = "";    //诊所id
    @Expose
    private String name = "";    //诊所名称
    @Expose
    private String rec_reason = "";    //推荐理由
    /**
     * An array with no default, so it is null when absent; check it before taking the first image.
     */
    @Expose
    private String[] thumb_url;    //图片，可能为空

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRec_reason() {
        return rec_reason;
    }

    public String[] getThumb_url() {
        return thumb_url;
    }
}
