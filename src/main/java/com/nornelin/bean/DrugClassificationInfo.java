/*
 * One drug category parsed by Gson, with a client-side selected flag that only its setter changes;
 * the id stays 0 when the key is missing.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 药品分类，JSON 解析，hasSelected 由客户端设置。
 */
public class DrugClassificationInfo {
    @Expose
    private int id;    //分类id
    @Expose
    private String name = "";    //分类名称
    private boolean hasSelected;    //是否选中

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
