/*
 * Holds one entry's link URL, image URL, tag name, type and share parameters, all Gson-exposed.
 * Unlike most beans in this package it does not implement Serializable, so it cannot go through
 * Java serialization.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

public class MainActivityFormInfo {

    @Expose
    private String form_link_url = "";

    @Expose
    private String form_img_url = "";

    @Expose
    private String activity_tag_name="";

    /**
     * The type is free text; nothing in this class limits its values.
     */
    @Expose
    private String form_type="";

    /**
     * Has no initializer, so it is null whenever the JSON omits the key, and callers must check it
     * before use.
     */
    @Expose
    private ShareParams share_params;

    public String getForm_link_url() {
        return form_link_url;
    }

    public void setForm_link_url(String form_link_url) {
        this.form_link_url = form_link_url;
    }

    public String getForm_img_url() {
        return form_img_url;
    }

    public void setForm_img_url(String form_img_url) {
        this.form_img_url = form_img_url;
    }

    public String getActivity_tag_name() {
        return activity_tag_name;
    }

    public void setActivity_tag_name(String activity_tag_name) {
        this.activity_tag_name = activity_tag_name;
    }

    public String getForm_type() {
        return form_type;
    }

    public void setForm_type(String form_type) {
        this.form_type = form_type;
    }

    public ShareParams getShare_params() {
        return share_params;
    }

    public void setShare_params(ShareParams share_params) {
        this.share_params = share_params;
    }
}
