package com.nornelin.bean;

import com.google.gson.a.a_2;

import java.io.Serializable;

public class SelectedSetMealInfo implements Serializable {

    @a_2
    private int cat_id;

    @a_2
    private String cat_name = "";

    @a_2
    private String thumb_url = "";

    /**
     * This field starts as the text "0" rather than "", so it is never empty by default.
     */
    @a_2
    private String is_hot = "0";

    @a_2
    private String brief = "";

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
