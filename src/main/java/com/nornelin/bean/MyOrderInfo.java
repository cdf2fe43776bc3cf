/*
 * Gson model for one entry in the user's order list. Every field is a string with an empty
 * default. Only the order and payment statuses have setters, so a list item's state can be changed
 * in place without parsing it again.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 我的订单，JSON 解析。
 */
public class MyOrderInfo {
    @Expose
    private String order_id = "";    //订单id
    @Expose
    private String order_status = "";    //订单状态
    @Expose
    private String pay_status = "";    //支付状态
    @Expose
    private String activity_name = "";    //活动名称
    @Expose
    private String clinic_name = "";    //诊所名称
    @Expose
    private String end_time = "";    //有效期
    /**
     * Quantity kept as text; parse it before arithmetic.
     */
    @Expose
    private String goods_number = "";    //数量
    /**
     * Amount kept as text; parse it to a number before summing or comparing, since as text "10"
     * sorts before "9".
     */
    @Expose
    private String order_amount = "";    //订单金额
    @Expose
    private String thumb_url = "";    //缩略图url

    public String getOrder_id() {
        return order_id;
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

    public String getActivity_name() {
        return activity_name;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getThumb_url() {
        return thumb_url;
    }
}
