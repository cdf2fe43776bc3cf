/*
 * Holds a public benefit activity's details: an image URL, a name, two brief texts and four int
 * values, each exposed to Gson under its field name with a getter and setter.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PublicBenefitAcitivtyDetailsInfo implements Serializable {

    @Expose
    private String big_image_url = "";

    @Expose
    private String name = "";

    /**
     * target and already are ints, so a ratio built from them needs a floating cast: 30 / 120 is 0
     * in int arithmetic but 0.25 as double.
     */
    @Expose
    private int target;

    @Expose
    private int already;

    @Expose
    private String brief = "";

    @Expose
    private String money_way_brief = "";

    /**
     * is_done and has_gone are int values, not booleans, and both stay 0 when the JSON omits them.
     */
    @Expose
    private int is_done;

    @Expose
    private int has_gone;

    public String getBig_image_url() {
        return big_image_url;
    }

    public void setBig_image_url(String big_image_url) {
        this.big_image_url = big_image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getAlready() {
        return already;
    }

    public void setAlready(int already) {
        this.already = already;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getMoney_way_brief() {
        return money_way_brief;
    }

    public void setMoney_way_brief(String money_way_brief) {
        this.money_way_brief = money_way_brief;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public int getHas_gone() {
        return has_gone;
    }

    public void setHas_gone(int has_gone) {
        this.has_gone = has_gone;
    }
}
