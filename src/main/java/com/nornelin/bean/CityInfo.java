/*
 * Holds one city from the region list parsed by Gson; region_id stays 0 and region_name "" when
 * their keys are missing.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 地区列表中的城市，JSON 解析。
 */
public class CityInfo {
    @Expose
    private int region_id;    //城市id
    @Expose
    private String region_name = "";    //城市名称

    public int getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
