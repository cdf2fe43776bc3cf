/*
 * Gson model for the charity page: the total donated points and the money they were exchanged for,
 * plus a list of activities. Each activity has target and donated points and two state flags.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益活动页：累计捐赠与活动列表，JSON 解析。
 */
public class PublicBenefitAcitivtyInfo {
    @Expose
    private int accumulate;    //累计捐赠积分
    /**
     * A float, so amounts such as 12.3 are not exact; format to fixed decimals before display.
     */
    @Expose
    private float accumulate_money;    //累计兑换公益金
    @Expose
    private List<ActivityList> list = new ArrayList<>();    //公益活动

    public int getAccumulate() {
        return accumulate;
    }

    public float getAccumulate_money() {
        return accumulate_money;
    }

    public List<ActivityList> getList() {
        return list;
    }

    /**
     * 公益活动条目
     */
    public static class ActivityList {
        @Expose
        private int id;    //活动id
        @Expose
        private String name = "";    //活动名称
        @Expose
        private String thumb_url = "";    //缩略图url
        /**
         * Target and donated points are ints, so a percentage computed from them truncates, for
         * example 125 * 100 / 500 gives 25 but 1 * 100 / 3 gives 33.
         */
        @Expose
        private int target;    //目标积分
        @Expose
        private int already;    //已捐积分
        /**
         * Both flags are ints rather than booleans, and 0 when the key is missing.
         */
        @Expose
        private int is_done;    //是否完成
        @Expose
        private int has_gone;    //是否结束

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public int getTarget() {
            return target;
        }

        public int getAlready() {
            return already;
        }

        public int getIs_done() {
            return is_done;
        }

        public int getHas_gone() {
            return has_gone;
        }
    }
}
