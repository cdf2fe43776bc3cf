/*
 * One row of the points-exchange history parsed by Gson. It shares several fields with
 * ExchangeRecordDetailsInfo under partly different keys, such as due_time against due_date. As
 * there, only the three status fields have setters, so a row can be updated in place, and every
 * string starts as "", so a missing key never yields null.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 积分兑换记录，JSON 解析。
 */
public class ExchangeRecordListInfo {
    @Expose
    private String order_id = "";    //订单id
    @Expose
    private String order_sn = "";    //订单编号
    @Expose
    private String order_status = "";    //订单状态
    @Expose
    private String pay_status = "";    //支付状态
    @Expose
    private String shipping_status = "";    //发货状态
    @Expose
    private String exchange_name = "";    //商品名称
    /**
     * Points and market price arrive as text and need parsing before any arithmetic.
     */
    @Expose
    private String exchange_pay_score = "";    //兑换积分
    @Expose
    private String market_price = "";    //市场价
    @Expose
    private String thumb_url = "";    //缩略图url
    @Expose
    private String clinic_name = "";    //诊所名称
    /**
     * The due time is text and is not parsed here.
     */
    @Expose
    private String due_time = "";    //有效期

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public String getExchange_name() {
        return exchange_name;
    }

    public String getExchange_pay_score() {
        return exchange_pay_score;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getDue_time() {
        return due_time;
    }
}
