/*
 * Gson model for the signed-in user's profile. Fields parse with empty-string defaults. Setters
 * exist only for name, avatar, sex and birthday, so those are the only fields client code can
 * change before the object is serialized again.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 登录用户信息，JSON 解析，并以 JSON 存在 PreferenceHelper.getUserInfo 中。
 */
public class UserInfo {
    @Expose
    private String name = "";    //用户名
    @Expose
    private String nick_name = "";    //昵称
    @Expose
    private String phone_number = "";    //手机号
    @Expose
    private String head_url = "";    //头像url
    @Expose
    private String wx_head_url = "";    //微信头像url
    /**
     * Compared as text: only "1" means male by the field rule, so an empty or missing value falls
     * into the other case.
     */
    @Expose
    private String sex = "";    //性别：1 男，其他 女
    @Expose
    private String birthday = "";    //生日
    /**
     * A string count; parse it before arithmetic.
     */
    @Expose
    private String coupons_num = "";    //优惠券数量

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getWx_head_url() {
        return wx_head_url;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCoupons_num() {
        return coupons_num;
    }
}
