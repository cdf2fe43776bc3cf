/*
 * Holds one points-exchange order's details parsed by Gson: its status codes, shipping, the
 * exchanged item with its price in points and money, the voucher code and the redeeming clinic.
 * Every field is a string starting as "". Only the three status fields have setters, so a caller
 * can update the status on this object in place while the rest stays as parsed.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 积分兑换订单详情（礼品/代金券），JSON 解析。
 */
public class ExchangeRecordDetailsInfo {
    @Expose
    private String pay_status = "";    //支付状态
    @Expose
    private String order_status = "";    //订单状态
    /**
     * The status codes are held as strings, so comparisons use text such as "1", not the number.
     */
    @Expose
    private String shipping_status = "";    //发货状态：0 未发货，1 已发货，6 已收货
    @Expose
    private String shipping_name = "";    //快递名称
    /**
     * Money and point amounts are text; any sum, such as adding the shipping price to the exchange
     * money, needs them parsed first.
     */
    @Expose
    private String shipping_price = "";    //运费
    @Expose
    private String invoice_no = "";    //快递单号
    @Expose
    private String shipping_consignee = "";    //收货人
    @Expose
    private String shipping_phone = "";    //收货电话
    @Expose
    private String shipping_address = "";    //收货地址
    @Expose
    private String thumb_url = "";    //缩略图url
    @Expose
    private String exchange_goods_name = "";    //商品名称
    @Expose
    private String exchange_score = "";    //兑换积分
    @Expose
    private String exchange_money = "";    //兑换金额
    @Expose
    private String market_price = "";    //市场价
    @Expose
    private String exchange_goods_id = "";    //商品id
    /**
     * The validity date is text in whatever format the server sends; nothing here parses it.
     */
    @Expose
    private String due_date = "";    //有效期
    @Expose
    private String order_codes = "";    //券码
    @Expose
    private String clinic_id = "";    //诊所id
    @Expose
    private String clinic_name = "";    //诊所名称
    @Expose
    private String clinic_address = "";    //诊所地址
    /**
     * Clinic coordinates are text and must be parsed into numbers before use on a map.
     */
    @Expose
    private String clinic_latitude = "";    //诊所纬度
    @Expose
    private String clinic_longitude = "";    //诊所经度

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getShipping_status() {
        return shipping_status;
    }

    public void setShipping_status(String shipping_status) {
        this.shipping_status = shipping_status;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getShipping_consignee() {
        return shipping_consignee;
    }

    public String getShipping_phone() {
        return shipping_phone;
    }

    public String getShipping_address() {
        return shipping_address;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getExchange_goods_name() {
        return exchange_goods_name;
    }

    public String getExchange_score() {
        return exchange_score;
    }

    public String getExchange_money() {
        return exchange_money;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getExchange_goods_id() {
        return exchange_goods_id;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getOrder_codes() {
        return order_codes;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public String getClinic_address() {
        return clinic_address;
    }

    public String getClinic_latitude() {
        return clinic_latitude;
    }

    public String getClinic_longitude() {
        return clinic_longitude;
    }
}
