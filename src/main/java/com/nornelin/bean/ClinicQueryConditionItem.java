/*
 * One filter option, parsed by Gson or built with its setters, plus a selected flag kept only on
 * the client. It is Serializable, and since the flag is not transient it survives Java
 * serialization.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 诊所筛选项（区域/类别/科室/星级），hasSelected 由客户端设置。
 */
public class ClinicQueryConditionItem implements Serializable {
    @Expose
    private int id;    //筛选项id，0 表示全部
    @Expose
    private String name = "";    //筛选项名称
    private boolean hasSelected;    //是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
