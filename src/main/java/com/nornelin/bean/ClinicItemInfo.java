/*
 * Holds one clinic entry as Gson maps it from JSON through @Expose fields, plus a distance that
 * code sets after mapping. compareTo orders clinics by that distance in ascending order, so
 * sorting a list of them puts the nearest first. Coupon and StarInfo are non-static inner classes
 * for the coupon list and the star ratings, and code that creates them needs an enclosing
 * instance. Scores, coordinates and levels are strings, so any numeric use needs parsing.
 */
package com.nornelin.bean;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClinicItemInfo implements Serializable, Comparable<ClinicItemInfo> {
    @Expose
    private String id = "";    //诊所id
    /**
     * Coordinates arrive as strings and are not used here; distance is set separately and is not
     * derived from them.
     */
    @Expose
    private String latitude = "";   //诊所纬度
    @Expose
    private String longitude = "";  //诊所经度
    @Expose
    private String name = "";   //诊所名称
    /**
     * Null until set; the getter returns this same array.
     */
    @Expose
    private String[] thumb_url;   //诊所缩略图url
    /**
     * Ints that read 0 when never set, so 0 also stands for a missing value.
     */
    @Expose
    private int stars;  //五星好评
    @Expose
    private int service_count;  //服务数
    /**
     * Scores are strings, so comparing or averaging them needs parsing first.
     */
    @Expose
    private String service_score = "";  //服务评分
    @Expose
    private String effect_score = "";   //疗效评分
    @Expose
    private String environment_score = "";   //环境评分
    @Expose
    private String open_time = "";  //营业时间
    /**
     * Flags are ints rather than booleans; the class does not limit them to particular values.
     */
    @Expose
    private int is_open;    //是否开店
    @Expose
    private int has_activity;    //是否有优惠套餐
    @Expose
    private int is_authentication; //是否经过认证

    private double distance = 0;    //距离
    /**
     * Defaults to the string "0" rather than empty, unlike the other string fields.
     */
    @Expose
    private String coupon_8_flag = "0";    //优惠标记

    /**
     * Both amounts are strings; the class does not compare the condition against the discount.
     */
    public class Coupon implements Serializable {
        @Expose
        private String coupon_condition_price = "";    //满减最低花费 如：满50块减11块
        @Expose
        private String coupon_discounts_price = "";     //优惠金额 如：优惠11块

        public String getCoupon_condition_price() {
            return coupon_condition_price;
        }

        public void setCoupon_condition_price(String coupon_condition_price) {
            this.coupon_condition_price = coupon_condition_price;
        }

        public String getCoupon_discounts_price() {
            return coupon_discounts_price;
        }

        public void setCoupon_discounts_price(String coupon_discounts_price) {
            this.coupon_discounts_price = coupon_discounts_price;
        }
    }

    /**
     * Starts empty, not null; the getter returns the live list.
     */
    @Expose
    private List<Coupon> coupon_list = new ArrayList<>();//满减优惠金额集合

    /**
     * Pairs each level string with a max_ string of the same name, one for the score and one for
     * its top value. Both stay text and no ratio is computed here.
     */
    public class StarInfo implements Serializable {
        @Expose
        private String stars_brief = "";    //星级简介
        @Expose
        private String medical_level = "";    //诊疗水平 如：3.6
        @Expose
        private String service_level = "";    //服务态度 如：4.0
        @Expose
        private String satisfaction_level = "";    //满意度评分 如：4.4
        @Expose
        private String drug_level = "";    //用药水平 如：3.6
        @Expose
        private String safe_operation_level = "";    //安全手术 如：4.0
        @Expose
        private String total_level = "";    //综合评分 如：4.4

        /**
         * Top-value strings default to empty, as do the scores, so an unset pair reads as two
         * empty strings.
         */
        @Expose
        private String max_medical_level = "";    //诊疗水平满分显示
        @Expose
        private String max_service_level = "";    //服务态度满分显示
        @Expose
        private String max_satisfaction_level = "";    //满意度评分满分显示
        @Expose
        private String max_drug_level = "";    //用药水平满分显示
        @Expose
        private String max_safe_operation_level = "";    //安全手术满分显示
        @Expose
        private String max_total_level = "";    //综合评分满分显示

        public String getStars_brief() {
            return stars_brief;
        }

        public void setStars_brief(String stars_brief) {
            this.stars_brief = stars_brief;
        }

        public String getMedical_level() {
            return medical_level;
        }

        public void setMedical_level(String medical_level) {
            this.medical_level = medical_level;
        }

        public String getService_level() {
            return service_level;
        }

        public void setService_level(String service_level) {
            this.service_level = service_level;
        }

        public String getSatisfaction_level() {
            return satisfaction_level;
        }

        public void setSatisfaction_level(String satisfaction_level) {
            this.satisfaction_level = satisfaction_level;
        }

        public String getDrug_level() {
            return drug_level;
        }

        public void setDrug_level(String drug_level) {
            this.drug_level = drug_level;
        }

        public String getSafe_operation_level() {
            return safe_operation_level;
        }

        public void setSafe_operation_level(String safe_operation_level) {
            this.safe_operation_level = safe_operation_level;
        }

        public String getTotal_level() {
            return total_level;
        }

        public void setTotal_level(String total_level) {
            this.total_level = total_level;
        }

        public String getMax_medical_level() {
            return max_medical_level;
        }

        public void setMax_medical_level(String max_medical_level) {
            this.max_medical_level = max_medical_level;
        }

        public String getMax_service_level() {
            return max_service_level;
        }

        public void setMax_service_level(String max_service_level) {
            this.max_service_level = max_service_level;
        }

        public String getMax_satisfaction_level() {
            return max_satisfaction_level;
        }

        public void setMax_satisfaction_level(String max_satisfaction_level) {
            this.max_satisfaction_level = max_satisfaction_level;
        }

        public String getMax_drug_level() {
            return max_drug_level;
        }

        public void setMax_drug_level(String max_drug_level) {
            this.max_drug_level = max_drug_level;
        }

        public String getMax_safe_operation_level() {
            return max_safe_operation_level;
        }

        public void setMax_safe_operation_level(String max_safe_operation_level) {
            this.max_safe_operation_level = max_safe_operation_level;
        }

        public String getMax_total_level() {
            return max_total_level;
        }

        public void setMax_total_level(String max_total_level) {
            this.max_total_level = max_total_level;
        }
    }

    /**
     * Null until set, so callers must check it before reading levels.
     */
    @Expose
    private StarInfo stars_info;//星级信息



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May return null; returns the stored array without copying.
     */
    public String[] getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String[] thumb_url) {
        this.thumb_url = thumb_url;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getService_count() {
        return service_count;
    }

    public void setService_count(int service_count) {
        this.service_count = service_count;
    }

    public String getService_score() {
        return service_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public String getEffect_score() {
        return effect_score;
    }

    public void setEffect_score(String effect_score) {
        this.effect_score = effect_score;
    }

    public String getEnvironment_score() {
        return environment_score;
    }

    public void setEnvironment_score(String environment_score) {
        this.environment_score = environment_score;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    /**
     * Returns the raw int, not a boolean.
     */
    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getHas_activity() {
        return has_activity;
    }

    public void setHas_activity(int has_activity) {
        this.has_activity = has_activity;
    }

    public int getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(int is_authentication) {
        this.is_authentication = is_authentication;
    }

    //按距离排序
    @Override
    public int compareTo(@NonNull ClinicItemInfo o) {
        // Sorts ascending by distance: 1.5 against 2.0 returns -1, 2.0 against 1.5 returns 1, and
        // equal values return 0. A clinic whose distance was never set keeps 0 and so sorts ahead
        // of all positive distances. If either distance is NaN, both tests fail and the result is
        // 0. A null argument throws NullPointerException at getDistance.
        if (distance > o.getDistance()) {
            return 1;
        } else {
            // Reached when this distance is not greater, so this line splits less-than from equal.
            return distance < o.getDistance() ? -1 : 0;
        }
    }

    /**
     * Read by compareTo on the other clinic, so both sides use the value last set.
     */
    public double getDistance() {
        return distance;
    }

    /**
     * Changing the distance after a list is sorted does not reorder that list; it must be sorted
     * again.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCoupon_8_flag() {
        return coupon_8_flag;
    }

    /**
     * Accepts any string, including null, which replaces the "0" default.
     */
    public void setCoupon_8_flag(String coupon_8_flag) {
        this.coupon_8_flag = coupon_8_flag;
    }

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    /**
     * Passing null replaces the empty default, so getCoupon_list can then return null.
     */
    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public StarInfo getStars_info() {
        return stars_info;
    }

    public void setStars_info(StarInfo stars_info) {
        this.stars_info = stars_info;
    }
}
