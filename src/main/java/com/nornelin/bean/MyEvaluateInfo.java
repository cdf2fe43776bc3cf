/*
 * Gson model for one review the user wrote: clinic, star rating, text, pictures and a list of
 * follow-ups. The outer class and its nested subComment both implement Serializable, so a whole
 * review, follow-ups included, can be put into an Intent or Bundle.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价，JSON 解析。
 */
public class MyEvaluateInfo implements Serializable {
    @Expose
    private String id = "";    //评价id
    @Expose
    private String hospital_id = "";    //诊所id
    @Expose
    private String hospital_name = "";    //诊所名称
    /**
     * An int, so a missing key gives 0 stars.
     */
    @Expose
    private int stars;    //星级
    @Expose
    private String comment_type = "";    //评价类型
    @Expose
    private String order_id = "";    //订单id
    @Expose
    private String case_id = "";    //病历id
    @Expose
    private String name = "";    //名称
    @Expose
    private String content = "";    //评价内容
    /**
     * Has no initializer, so it is null when the key is absent; check it before reading its
     * length.
     */
    @Expose
    private String[] picture_list;    //图片，可能为空
    @Expose
    private String comment_time = "";    //评价时间
    /**
     * Starts as an empty ArrayList, which keeps the object serializable and iterable when no
     * follow-ups are sent.
     */
    @Expose
    private List<subComment> sub_comment = new ArrayList<>();    //回复与追评

    public String getId() {
        return id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public int getStars() {
        return stars;
    }

    public String getComment_type() {
        return comment_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getCase_id() {
        return case_id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String[] getPicture_list() {
        return picture_list;
    }

    public String getComment_time() {
        return comment_time;
    }

    public List<subComment> getSub_comment() {
        return sub_comment;
    }

    /**
     * 回复或追评：is_reply "0" 医生回复，"1" 用户追评
     */
    public static class subComment implements Serializable {
        @Expose
        private String content = "";    //内容
        /**
         * A string flag, so test it with equals("0") or equals("1"), not ==.
         */
        @Expose
        private String is_reply = "";    //是否回复

        public String getContent() {
            return content;
        }

        public String getIs_reply() {
            return is_reply;
        }
    }
}
