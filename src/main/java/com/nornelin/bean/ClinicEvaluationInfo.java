/*
 * Holds one clinic review parsed by Gson: the reviewer, text, pictures, time and a list of
 * follow-ups.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊所评价，JSON 解析。
 */
public class ClinicEvaluationInfo {
    @Expose
    private String name = "";    //评价人
    @Expose
    private String content = "";    //评价内容
    /**
     * An array with no initializer, so it is null, not empty, when the key is missing; check it
     * for null before reading its length.
     */
    @Expose
    private String[] picture_list;    //图片，可能为空
    @Expose
    private String comment_time = "";    //评价时间
    /**
     * Starts empty, so a review with no follow-ups yields an empty list.
     */
    @Expose
    private List<subComment> sub_comment = new ArrayList<>();    //回复与追评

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
    public static class subComment {
        @Expose
        private String content = "";    //内容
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
