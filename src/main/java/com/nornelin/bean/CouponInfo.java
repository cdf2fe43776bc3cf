/*
 * Holds one of the user's coupons parsed by Gson, read only through getters. Every field is a
 * string that starts as "", so prices and the end date arrive as text and need parsing before any
 * arithmetic or date comparison.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 我的优惠券，JSON 解析。
 */
public class CouponInfo {
    @Expose
    private String clinic_name = "";    //诊所名称
    @Expose
    private String coupon_condition_price = "";    //满减最低花费
    @Expose
    private String coupon_discounts_price = "";    //优惠金额
    @Expose
    private String end_time = "";    //有效期
    @Expose
    private String order_status = "";    //订单状态
    @Expose
    private String brief = "";    //简介
    @Expose
    private String codes = "";    //券码

    public String getClinic_name() {
        return clinic_name;
    }

    public String getCoupon_condition_price() {
        return coupon_condition_price;
    }

    public String getCoupon_discounts_price() {
        return coupon_discounts_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getBrief() {
        return brief;
    }

    public String getCodes() {
        return codes;
    }
}
