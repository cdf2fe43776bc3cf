/*
 * Holds one hot check-up activity parsed by Gson, with getters only; each string starts as "", so
 * a key missing from the response reads as "" rather than null.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 热门体检活动，JSON 解析（字段名即 JSON 键）。
 */
public class ActivityHotInfo {
    @Expose
    private String id = "";    //活动id
    @Expose
    private String name = "";    //活动名称
    @Expose
    private String thumb_url = "";    //缩略图url
    @Expose
    private String price = "";    //价格
    @Expose
    private String market_price = "";    //市场价

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }
}
