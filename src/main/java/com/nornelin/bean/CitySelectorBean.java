/*
 * The chosen city, whose two fields are both exposed, so Gson writes them when it is stored as
 * JSON; cityName can be set but has no getter here.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 当前选中的城市，以 JSON 存在 PreferenceHelper.getCityInfo 中。
 */
public class CitySelectorBean {
    @Expose
    private int id;    //城市id
    @Expose
    private String cityName = "";    //城市名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
