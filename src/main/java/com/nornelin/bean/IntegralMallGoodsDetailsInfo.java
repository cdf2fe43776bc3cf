/*
 * Gson model for the detail page of a points-mall product: points and money figures, an HTML
 * description, images, and the regions and clinics where it can be used. Clinics and regions are
 * nested types. Each clinic carries a region_id of the same string type as RegionList.region_id,
 * so the two can be matched with equals. RegionList has setters, so client code can build or edit
 * entries, and ClinicList carries a selection flag that is not part of the JSON.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城商品详情，JSON 解析。
 */
public class IntegralMallGoodsDetailsInfo {
    @Expose
    private int goods_id;    //商品id
    @Expose
    private String name = "";    //商品名称
    /**
     * Unlike cost_score in GoodsListItemInfo this is an int, so the same key parses into a
     * different type in the two models.
     */
    @Expose
    private int cost_score;    //所需积分
    /**
     * Money is held as double, so values such as 0.1 are not exact; format them before display.
     */
    @Expose
    private double cost_price;    //需付金额
    @Expose
    private double market_price;    //市场价
    @Expose
    private double savings;    //节省金额
    @Expose
    private String des = "";    //商品描述（HTML）
    @Expose
    private String validity_day = "";    //有效期
    @Expose
    private String note = "";    //备注
    /**
     * Has no initializer, so it is null rather than empty when the key is missing; check it before
     * iterating.
     */
    @Expose
    private String[] images_list;    //商品图片
    @Expose
    private int type_id;    //商品类型
    /**
     * Both lists start as empty ArrayLists, so a response without these keys gives empty lists,
     * not null.
     */
    @Expose
    private List<RegionList> region_list = new ArrayList<>();    //可用区域
    @Expose
    private List<ClinicList> clinic_list = new ArrayList<>();    //可用诊所

    public int getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public int getCost_score() {
        return cost_score;
    }

    public double getCost_price() {
        return cost_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public double getSavings() {
        return savings;
    }

    public String getDes() {
        return des;
    }

    public String getValidity_day() {
        return validity_day;
    }

    public String getNote() {
        return note;
    }

    public String[] getImages_list() {
        return images_list;
    }

    public int getType_id() {
        return type_id;
    }

    public List<RegionList> getRegion_list() {
        return region_list;
    }

    public List<ClinicList> getClinic_list() {
        return clinic_list;
    }

    /**
     * 可使用的诊所，hasSelected 由客户端设置
     */
    public static class ClinicList {
        @Expose
        private String id = "";    //诊所id
        @Expose
        private String clinic_name = "";    //诊所名称
        @Expose
        private String clinic_address = "";    //诊所地址
        @Expose
        private double latitude;    //纬度
        @Expose
        private double longitude;    //经度
        @Expose
        private String region_id = "";    //区域id
        private boolean hasSelected;    //是否选中

        public String getId() {
            return id;
        }

        public String getClinic_name() {
            return clinic_name;
        }

        public String getClinic_address() {
            return clinic_address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getRegion_id() {
            return region_id;
        }

        public boolean isHasSelected() {
            return hasSelected;
        }

        public void setHasSelected(boolean hasSelected) {
            this.hasSelected = hasSelected;
        }
    }

    /**
     * 区域筛选项，region_id 为 "-1" 表示全部
     */
    public static class RegionList {
        @Expose
        private String region_id = "";    //区域id
        @Expose
        private String region_name = "";    //区域名称

        public String getRegion_id() {
            return region_id;
        }

        /**
         * Both fields of this type are writable, unlike the parse-only fields elsewhere in the
         * model, so entries can be created or changed in client code.
         */
        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
