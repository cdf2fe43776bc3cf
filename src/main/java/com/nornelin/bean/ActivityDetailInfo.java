/*
 * Holds the detail of one discounted package as Gson maps it from JSON, with each mapped field
 * marked @Expose and named after its JSON key. Four non-static inner classes model the nested
 * objects for clinic coordinates, doctor, share data and tag. The outer class reaches them through
 * one list and three fields. String fields start as empty strings, while arrays and nested objects
 * start as null, so readers must check those before use. The class only stores values and does no
 * parsing, validation or computation.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠套餐详情信息
 */

public class ActivityDetailInfo implements Serializable {
    /**
     * Package identifier kept as a string; the separate int id field below maps from its own JSON
     * key, so the two values can differ.
     */
    @Expose
    private String goods_id = "";//优惠套餐id
    @Expose
    private int id;     //优惠套餐id
    @Expose
    private String name = "";   //优惠套餐标题
    /**
     * Prices are kept as text exactly as received, so any comparison or arithmetic needs parsing
     * first.
     */
    @Expose
    private String price = "";  //优惠套餐价格
    @Expose
    private String market_price = ""; //优惠套餐市场价格
    /**
     * Null until set; the getter hands back this same array, so edits made by a caller change the
     * bean.
     */
    @Expose
    private String[] banner_list;       //优惠套餐banner地址
    /**
     * Sold and remaining counts are ints that stay 0 when never set, so 0 cannot tell a missing
     * value from a real zero.
     */
    @Expose
    private int sold;   //已售
    @Expose
    private int surplus;     //剩余
    @Expose
    private String clinic_name = "";    //诊所名称
    @Expose
    private int clinic_stars;   //诊所星级
    @Expose
    private String clinic_id = "";   //诊所id

    @Expose
    private String clinic_address = "";   //诊所地址
    /**
     * As a non-static inner class, each ClinicGeo needs an enclosing ActivityDetailInfo to be
     * created in code (detail.new ClinicGeo()). Java serialization writes that enclosing object
     * along with it.
     */
    public class ClinicGeo implements Serializable {
        @Expose
        private int geo_type; //	地理坐标类型
        @Expose
        private String longitude = "";	//经度
        @Expose
        private String latitude = "";    //纬度

        public int getGeo_type() {
            return geo_type;
        }

        public void setGeo_type(int geo_type) {
            this.geo_type = geo_type;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
    /**
     * Starts as an empty list rather than null. The setter swaps in the caller's list and the
     * getter returns the live list, so adding to it changes this bean.
     */
    @Expose
    private List<ClinicGeo> clinic_geo_list = new ArrayList<>();   //诊所坐标

    @Expose
    private String description_url = "";   //活动描述地址
    /**
     * Start and end times are opaque strings; no format is enforced or parsed here.
     */
    @Expose
    private String start_time = "";     //优惠套餐开始时间
    @Expose
    private String end_time = "";   //优惠套餐结束时间
    @Expose
    private String note = "";   //优惠套餐描述
    /**
     * Another non-static inner class that code creates through an enclosing instance; it is
     * reached only through doctor_info, which stays null until assigned.
     */
    public class DoctorInfo implements Serializable {
        @Expose
        private String doctor_name = "";    //医生姓名
        @Expose
        private String doctor_job_title = "";    //医生职称(医生姓名下面文本)
        @Expose
        private String doctor_hospital_name = "";    //医生所属医院名称
        @Expose
        private String doctor_dept = "";    //医生科室

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_job_title() {
            return doctor_job_title;
        }

        public void setDoctor_job_title(String doctor_job_title) {
            this.doctor_job_title = doctor_job_title;
        }

        public String getDoctor_hospital_name() {
            return doctor_hospital_name;
        }

        public void setDoctor_hospital_name(String doctor_hospital_name) {
            this.doctor_hospital_name = doctor_hospital_name;
        }

        public String getDoctor_dept() {
            return doctor_dept;
        }

        public void setDoctor_dept(String doctor_dept) {
            this.doctor_dept = doctor_dept;
        }

        /**
         * Fields declared after the accessors are still mapped by Gson, which reads fields by
         * reflection regardless of declaration order.
         */
        @Expose
        private String doctor_skill = "";    //医生专长

        @Expose
        private String[] doctor_work_timesection;   //坐诊时间点集合

        @Expose
        private String doctor_work_date = "";   //星期标题 如：周一 周二

        public String getDoctor_skill() {
            return doctor_skill;
        }

        public void setDoctor_skill(String doctor_skill) {
            this.doctor_skill = doctor_skill;
        }

        public String getDoctor_work_date() {
            return doctor_work_date;
        }

        public void setDoctor_work_date(String doctor_work_date) {
            this.doctor_work_date = doctor_work_date;
        }

        public String[] getDoctor_work_timesection() {
            return doctor_work_timesection;
        }

        public void setDoctor_work_timesection(String[] doctor_work_timesection) {
            this.doctor_work_timesection = doctor_work_timesection;
        }
    }
    /**
     * Null until assigned, so callers reading doctor fields must check it first.
     */
    @Expose
    private DoctorInfo doctor_info;     //医生信息


    /**
     * Non-static inner class holding the share payload; it is reached through share_params, which
     * is null until set.
     */
    public class ShareParams implements Serializable {
        @Expose
        private String title = "";     //标题
        @Expose
        private String img = "";      //图片
        @Expose
        private String content = "";      //简介
        @Expose
        private String link_path = "";      //跳转路径

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink_path() {
            return link_path;
        }

        public void setLink_path(String link_path) {
            this.link_path = link_path;
        }
    }
    @Expose
    private ShareParams share_params;   //分享链接

    /**
     * Non-static inner class holding the tag name and three image URLs of different sizes; all
     * four default to empty strings.
     */
    public class ActivityTag implements Serializable {
        @Expose//优惠套餐标签名称 字段类型为字符串
        private String activity_tag_name = "";

        @Expose//优惠套餐标签列表图片地址 字段类型为字符串
        private String list_img_url = "";

        @Expose//优惠套餐标签大图片地址 字段类型为字符串
        private String big_img_url = "";

        @Expose//优惠套餐标签小图片地址 字段类型为字符串
        private String small_img_url = "";

        public String getActivity_tag_name() {
            return activity_tag_name;
        }

        public void setActivity_tag_name(String activity_tag_name) {
            this.activity_tag_name = activity_tag_name;
        }

        public String getList_img_url() {
            return list_img_url;
        }

        public void setList_img_url(String list_img_url) {
            this.list_img_url = list_img_url;
        }

        public String getBig_img_url() {
            return big_img_url;
        }

        public void setBig_img_url(String big_img_url) {
            this.big_img_url = big_img_url;
        }

        public String getSmall_img_url() {
            return small_img_url;
        }

        public void setSmall_img_url(String small_img_url) {
            this.small_img_url = small_img_url;
        }
    }
    /**
     * Null until assigned, unlike the string fields, which default to empty.
     */
    @Expose
    private ActivityTag activity_tag;   //活动标签

    /**
     * Strings default to empty, so an unset brief or phone number reads as empty text, not null.
     */
    @Expose
    private String goods_brief = "";   //介绍
    @Expose
    private String hospital_tel = "";   //电话号码

    /**
     * Returns the stored array itself, which may be null.
     */
    public String[] getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(String[] banner_list) {
        this.banner_list = banner_list;
    }

    /**
     * Returns the int id, not goods_id; use the getter that matches the key the caller needs.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public int getClinic_stars() {
        return clinic_stars;
    }

    public void setClinic_stars(int clinic_stars) {
        this.clinic_stars = clinic_stars;
    }

    public String getClinic_address() {
        return clinic_address;
    }

    public void setClinic_address(String clinic_address) {
        this.clinic_address = clinic_address;
    }

    public List<ClinicGeo> getClinic_geo_list() {
        return clinic_geo_list;
    }

    /**
     * Accepts null, which would replace the empty default list and make getClinic_geo_list return
     * null.
     */
    public void setClinic_geo_list(List<ClinicGeo> clinic_geo_list) {
        this.clinic_geo_list = clinic_geo_list;
    }

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public DoctorInfo getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(DoctorInfo doctor_info) {
        this.doctor_info = doctor_info;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Returns null until the share object is set, so sharing code must check it before reading its
     * fields.
     */
    public ShareParams getShare_params() {
        return share_params;
    }

    public void setShare_params(ShareParams share_params) {
        this.share_params = share_params;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public String getHospital_tel() {
        return hospital_tel;
    }

    public void setHospital_tel(String hospital_tel) {
        this.hospital_tel = hospital_tel;
    }

    public ActivityTag getActivity_tag() {
        return activity_tag;
    }

    public void setActivity_tag(ActivityTag activity_tag) {
        this.activity_tag = activity_tag;
    }
}
