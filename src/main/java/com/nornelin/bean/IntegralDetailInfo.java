/*
 * Gson model for one row of points history: a name, the points change as text, and when it was
 * added.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 积分明细，JSON 解析。
 */
public class IntegralDetailInfo {
    @Expose
    private String name = "";    //名称
    @Expose
    private String detail = "";    //积分变化
    /**
     * Raw timestamp string; any formatting is left to the caller.
     */
    @Expose
    private String add_time = "";    //时间

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getAdd_time() {
        return add_time;
    }
}
