/*
 * Gson model for one check-in tile: its id, reward points, normal and signed image URLs, and a
 * status that the client sets after parsing.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 签到模板，JSON 解析。signStatus 由客户端设置：0 不可签，1 可签，2 已签。
 */
public class SignTemplateInfo {
    @Expose
    private int id;    //模板id
    @Expose
    private int score;    //积分
    @Expose
    private String img_url = "";    //图片url
    @Expose
    private String sign_img_url = "";    //已签到图片url
    private int signStatus;    //签到状态

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSign_img_url() {
        return sign_img_url;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
