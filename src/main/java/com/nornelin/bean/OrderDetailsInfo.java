/*
 * Gson model for the detail of an activity order: status, coupon codes, prices, times and the
 * clinic where it is used. Apart from stars, every scalar is a string, so prices and counts need
 * parsing before any arithmetic. Only order_status has a setter, so the screen can change the
 * status locally without fetching the order again.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动订单详情，JSON 解析。
 */
public class OrderDetailsInfo {
    @Expose
    private String pay_status = "";    //支付状态
    @Expose
    private String order_status = "";    //订单状态：2 已取消，3 已过期，4 待使用，5 待评价，6 已完成
    /**
     * Starts empty, so an order with no codes still gives a list to iterate.
     */
    @Expose
    private List<OrderCodes> order_codes = new ArrayList<>();    //券码
    @Expose
    private String thumb_url = "";    //缩略图url
    @Expose
    private String activity_name = "";    //活动名称
    /**
     * Prices as text; compare them only after parsing, because as strings "10" sorts before "9".
     */
    @Expose
    private String shop_price = "";    //价格
    @Expose
    private String market_price = "";    //市场价
    @Expose
    private String description_url = "";    //活动描述（HTML）
    @Expose
    private String order_sn = "";    //订单编号
    @Expose
    private String add_time = "";    //下单时间
    @Expose
    private String goods_number = "";    //数量
    @Expose
    private String order_amount = "";    //订单金额
    @Expose
    private String end_time = "";    //有效期
    @Expose
    private String activity_id = "";    //活动id
    @Expose
    private String clinic_id = "";    //诊所id
    @Expose
    private String clinic_name = "";    //诊所名称
    /**
     * The only numeric field in this model; it is 0 when the key is missing.
     */
    @Expose
    private int stars;    //诊所星级

    public String getPay_status() {
        return pay_status;
    }

    public String getOrder_status() {
        return order_status;
    }

    /**
     * Accepts any string; nothing here checks it against the codes listed on the field.
     */
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public List<OrderCodes> getOrder_codes() {
        return order_codes;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getDescription_url() {
        return description_url;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public int getStars() {
        return stars;
    }

    /**
     * 券码及其状态
     */
    public static class OrderCodes {
        @Expose
        private String goods_codes = "";    //券码
        /**
         * Status of this one code, held apart from the order-level order_status.
         */
        @Expose
        private String goods_codes_status = "";    //券码状态

        public String getGoods_codes() {
            return goods_codes;
        }

        public String getGoods_codes_status() {
            return goods_codes_status;
        }
    }
}
