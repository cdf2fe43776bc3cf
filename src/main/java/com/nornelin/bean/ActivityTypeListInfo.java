/*
 * Holds a list of activity types together with a block of module jump paths, mapped from JSON by
 * Gson through its @Expose fields. Module and ListData are non-static inner classes, so code that
 * builds them needs an enclosing instance.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityTypeListInfo implements Serializable {

    /**
     * Null until set, while list starts as an empty ArrayList, so only module needs a null check.
     */
    @Expose
    private Module module;
    @Expose
    private List<ListData> list = new ArrayList<>();

    /**
     * Each path is kept as text and defaults to empty; nothing here checks or opens it.
     */
    public class Module implements Serializable {
        @Expose
        private String drug_search = "";//药物查询模块跳转路径

        @Expose
        private String drug_clock = "";//闹钟模块跳转路径

        @Expose
        private String exchange_score_mall = "";//兑换积分商城路径

        @Expose
        private String five_stars = "";//五星优选路径

        public String getDrug_search() {
            return drug_search;
        }

        public void setDrug_search(String drug_search) {
            this.drug_search = drug_search;
        }

        public String getDrug_clock() {
            return drug_clock;
        }

        public void setDrug_clock(String drug_clock) {
            this.drug_clock = drug_clock;
        }

        public String getExchange_score_mall() {
            return exchange_score_mall;
        }

        public void setExchange_score_mall(String exchange_score_mall) {
            this.exchange_score_mall = exchange_score_mall;
        }

        public String getFive_stars() {
            return five_stars;
        }

        public void setFive_stars(String five_stars) {
            this.five_stars = five_stars;
        }
    }

    /**
     * One entry per activity type, holding its id, name, thumbnail URL and jump path; the strings
     * default to empty.
     */
    public class ListData implements Serializable {
        /**
         * Int id that stays 0 when never set.
         */
        @Expose
        private int type_id;//活动类型id

        @Expose
        private String type_name = "";//活动类型名称

        @Expose
        private String thumb_url = "";//活动类型缩略图地址

        @Expose
        private String act_type = "";//活动跳转路径

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getAct_type() {
            return act_type;
        }

        public void setAct_type(String act_type) {
            this.act_type = act_type;
        }
    }

    public Module getModule() {
        return module;
    }

    public void setModule(Module module) {
        this.module = module;
    }

    /**
     * Returns the live list, so callers that add or remove entries change this object.
     */
    public List<ListData> getList() {
        return list;
    }

    /**
     * Replaces the list reference; passing null removes the empty-list default.
     */
    public void setList(List<ListData> list) {
        this.list = list;
    }
}
