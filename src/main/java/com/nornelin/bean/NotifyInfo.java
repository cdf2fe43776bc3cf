/*
 * Gson model for one message from the notification assistant. Besides the text and time, it
 * carries optional ids and image URLs for an exchanged product, an activity and an order, each
 * empty when the server leaves it out.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 通知助手消息，JSON 解析。type_id 为 "0".."11"。
 */
public class NotifyInfo {
    @Expose
    private String record_id = "";    //消息id
    /**
     * A string, not an int, so compare it with equals or switch on string values.
     */
    @Expose
    private String type_id = "";    //消息类型
    @Expose
    private String content = "";    //内容
    @Expose
    private String notice_time = "";    //时间
    /**
     * Empty string rather than null when the key is absent, so an isEmpty check is enough to tell
     * whether an image is present.
     */
    @Expose
    private String exchange_thumb = "";    //兑换商品图片
    @Expose
    private String activity_thumb = "";    //活动图片
    @Expose
    private String order_id = "";    //订单id
    @Expose
    private String exchange_goods_id = "";    //兑换商品id
    @Expose
    private String act_id = "";    //活动id

    public String getRecord_id() {
        return record_id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getContent() {
        return content;
    }

    public String getNotice_time() {
        return notice_time;
    }

    public String getExchange_thumb() {
        return exchange_thumb;
    }

    public String getActivity_thumb() {
        return activity_thumb;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getExchange_goods_id() {
        return exchange_goods_id;
    }

    public String getAct_id() {
        return act_id;
    }
}
