/*
 * Holds one activity list entry parsed by Gson, plus a client-side distance that makes entries
 * sortable nearest first. The class is Serializable, so entries can be written with Java
 * serialization.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 活动列表条目，JSON 解析。distance 由客户端计算，按距离排序（近的在前）。
 */
public class ActivityListInfo implements Serializable, Comparable<ActivityListInfo> {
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
    @Expose
    private String goods_brief = "";    //简介
    /**
     * Coordinates arrive as text and must be parsed before any distance is computed from them.
     */
    @Expose
    private String latitude = "";    //纬度
    @Expose
    private String longitude = "";    //经度
    /**
     * Null when the key is absent, since it has no initializer; ActivityTag is itself
     * Serializable, so serializing an entry that holds one does not fail.
     */
    @Expose
    private ActivityTag activity_tag;    //活动标签，可能为空
    private float distance;    //距离，客户端计算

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

    public String getGoods_brief() {
        return goods_brief;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public ActivityTag getActivity_tag() {
        return activity_tag;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    //按距离排序
    @Override
    public int compareTo(ActivityListInfo o) {
        // Float.compare is negative when this entry is nearer, e.g. 1.2 against 3.5, so ascending
        // sorts put it first; entries whose distance was never set all compare equal at 0.
        return Float.compare(distance, o.distance);
    }

    /**
     * 活动标签
     */
    public static class ActivityTag implements Serializable {
        @Expose
        private String list_img_url = "";    //列表标签图片url

        public String getList_img_url() {
            return list_img_url;
        }
    }
}
