/*
 * Gson model for one shipping method, holding its id and display name as strings that stay empty
 * when the response omits them.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 快递方式，JSON 解析。
 */
public class ExpressInfo {
    @Expose
    private String shipping_id = "";    //快递id
    @Expose
    private String shipping_name = "";    //快递名称

    public String getShipping_id() {
        return shipping_id;
    }

    public String getShipping_name() {
        return shipping_name;
    }
}
