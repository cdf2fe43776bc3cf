/*
 * Gson wrapper holding a list of CityInfo entries that starts empty, not null.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区分组，JSON 解析。
 */
public class RegionInfo {
    @Expose
    private List<CityInfo> list = new ArrayList<>();    //城市列表

    public List<CityInfo> getList() {
        return list;
    }
}
