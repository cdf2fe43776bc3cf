/*
 * Holds one entry with an int cat_id, a name, a thumbnail URL, an is_hot marker and a brief text,
 * all Gson-exposed with getters and setters.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SelectedSetMealInfo implements Serializable {

    @Expose
    private int cat_id;

    @Expose
    private String cat_name = "";

    @Expose
    private String thumb_url = "";

    /**
     * Defaults to the text "0" rather than an empty string, so an object whose JSON lacks this key
     * still reads "0".
     */
    @Expose
    private String is_hot = "0";

    @Expose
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
