/*
 * Holds a clinic's detail page parsed by Gson: basic fields, images, coordinates, coupons, doctors
 * and share parameters. Each list starts empty, so a missing key gives an empty list, not null.
 * Image, Geo and Coupon are plain nested JSON objects. Doctor also carries two client-set fields,
 * online status and original position, which drive its ordering.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊所详情，JSON 解析。
 */
public class ClinicDetailsInfo {
    @Expose
    private String name = "";    //诊所名称
    @Expose
    private List<Image> image_url = new ArrayList<>();    //诊所图片
    @Expose
    private int service_count;    //服务数
    @Expose
    private int stars;    //五星好评
    @Expose
    private String open_time = "";    //营业时间
    @Expose
    private String address = "";    //地址
    /**
     * A list of coordinate pairs rather than a single pair; an empty list means no coordinates
     * were sent.
     */
    @Expose
    private List<Geo> geo_list = new ArrayList<>();    //坐标
    @Expose
    private String hospital_tel = "";    //诊所电话
    @Expose
    private String coupon_8_flag = "";    //优惠标记
    @Expose
    private List<Coupon> coupon_list = new ArrayList<>();    //优惠券
    @Expose
    private List<Doctor> doctor_list = new ArrayList<>();    //医生列表
    /**
     * Null when the key is absent, since it has no initializer.
     */
    @Expose
    private ShareParams share_params;    //分享参数

    public String getName() {
        return name;
    }

    public List<Image> getImage_url() {
        return image_url;
    }

    public int getService_count() {
        return service_count;
    }

    public int getStars() {
        return stars;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getAddress() {
        return address;
    }

    public List<Geo> getGeo_list() {
        return geo_list;
    }

    public String getHospital_tel() {
        return hospital_tel;
    }

    public String getCoupon_8_flag() {
        return coupon_8_flag;
    }

    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public List<Doctor> getDoctor_list() {
        return doctor_list;
    }

    public ShareParams getShare_params() {
        return share_params;
    }

    /**
     * 诊所图片
     */
    public static class Image {
        @Expose
        private String image_info = "";    //图片路径

        public String getImage_info() {
            return image_info;
        }
    }

    /**
     * 诊所坐标（文本）
     */
    public static class Geo {
        /**
         * Both values are text and must be parsed into numbers before use on a map.
         */
        @Expose
        private String latitude = "";    //纬度
        @Expose
        private String longitude = "";    //经度

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * 诊所优惠券。status 为 "1" 表示已领取。
     */
    public static class Coupon {
        @Expose
        private String goods_id = "";    //优惠券商品id
        /**
         * Stored as text; a missing key leaves "", which is not the claimed value "1".
         */
        @Expose
        private String status = "";    //领取状态
        @Expose
        private String codes = "";    //券码
        @Expose
        private String goods_brief = "";    //简介
        /**
         * Both prices are text, so comparing a total against the minimum spend needs them parsed
         * first.
         */
        @Expose
        private String coupon_condition_price = "";    //满减最低花费
        @Expose
        private String coupon_discounts_price = "";    //优惠金额

        public String getGoods_id() {
            return goods_id;
        }

        public String getStatus() {
            return status;
        }

        public String getCodes() {
            return codes;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public String getCoupon_condition_price() {
            return coupon_condition_price;
        }

        public String getCoupon_discounts_price() {
            return coupon_discounts_price;
        }
    }

    /**
     * 诊所医生。在线的排在前面，其余按服务器给出的顺序（position）。
     */
    public static class Doctor implements Serializable, Comparable<Doctor> {
        @Expose
        private String id = "";    //医生id
        @Expose
        private String name = "";    //医生姓名
        @Expose
        private String head_url = "";    //医生头像
        @Expose
        private String yx_acc_id = "";    //网易云信账号
        private boolean onLine;    //是否在线，客户端设置
        private int position;    //服务器顺序中的下标，客户端设置

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getYx_acc_id() {
            return yx_acc_id;
        }

        public boolean isOnLine() {
            return onLine;
        }

        public void setOnLine(boolean onLine) {
            this.onLine = onLine;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public int compareTo(Doctor o) {
            // Online doctors come first whatever their position: an online doctor at position 3
            // sorts before an offline one at 0.
            if (onLine != o.onLine) {
                return onLine ? -1 : 1;
            }
            // Among doctors with the same status, a lower position sorts first, e.g. 2 against 5
            // gives -3; doctors never given a position all stay at 0 and compare equal.
            return position - o.position;
        }
    }
}
