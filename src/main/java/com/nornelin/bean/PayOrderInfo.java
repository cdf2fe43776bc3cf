/*
 * Gson model for the parameters of a WeChat Pay app request, each kept as a string exactly as the
 * server sends it.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 微信支付参数，JSON 解析。
 */
public class PayOrderInfo {
    @Expose
    private String appid = "";
    @Expose
    private String partnerid = "";
    @Expose
    private String prepayid = "";
    @Expose
    private String noncestr = "";
    @Expose
    private String timestamp = "";
    @Expose
    private String packagevalue = "";
    @Expose
    private String sign = "";

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getSign() {
        return sign;
    }
}
