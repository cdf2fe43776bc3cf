/*
 * Gson model for a saved delivery address; it and its nested Region are Serializable, so an
 * address can be put into an Intent or Bundle. Province, city and district are each a Region with
 * an id and name. The selection flag lives beside the parsed fields but is outside the JSON.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 收货地址，JSON 解析，hasSelected 由客户端设置。
 */
public class ReceivingAddressInfo implements Serializable {
    @Expose
    private String id = "";    //地址id
    @Expose
    private String name = "";    //收货人
    @Expose
    private String phone_number = "";    //电话
    /**
     * Region fields have no initializer, so each is null when its key is missing; check before
     * calling getName.
     */
    @Expose
    private Region province;    //省
    @Expose
    private Region city;    //市
    @Expose
    private Region district;    //区县
    @Expose
    private String address = "";    //详细地址
    /**
     * An int flag that is 0 when absent.
     */
    @Expose
    private int is_default;    //是否默认地址
    private boolean hasSelected;    //是否选中

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public Region getProvince() {
        return province;
    }

    public Region getCity() {
        return city;
    }

    public Region getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    /**
     * 省/市/区县
     */
    public static class Region implements Serializable {
        @Expose
        private String id = "";    //id
        @Expose
        private String name = "";    //名称

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
