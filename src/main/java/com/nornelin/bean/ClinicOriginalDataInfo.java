/*
 * Holds one clinic's raw filter keys parsed by Gson (region, category, star rating and department
 * ids) for matching against the selected conditions.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 城市全部诊所的原始数据，用于本地筛选和搜索，JSON 解析。
 */
public class ClinicOriginalDataInfo {
    @Expose
    private String id = "";    //诊所id
    @Expose
    private String name = "";    //诊所名称
    @Expose
    private int region_id;    //区域id
    @Expose
    private int profession_type_id;    //类别id
    @Expose
    private int stars;    //星级
    /**
     * Department ids arrive as strings while the other ids are ints; the array is null when the
     * key is missing.
     */
    @Expose
    private String[] department_id;    //科室id

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public int getProfession_type_id() {
        return profession_type_id;
    }

    public int getStars() {
        return stars;
    }

    public String[] getDepartment_id() {
        return department_id;
    }
}
