/*
 * Tree of province, city and district nodes for a picker, built without JSON annotations; each
 * level reports its name as picker text. Provinces and cities are filled in place through the
 * lists their getters return.
 */
package com.nornelin.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份节点（地址选择器），由 AddOrUpdateReceivingAddressActivity 手工从 "id|名称" 数据构建。
 */
public class AddressJsonBean implements IPickerViewData {
    private String id = "";    //省份id
    private String name = "";    //省份名称
    /**
     * Has no setter; cities are added to the list returned by getCityList.
     */
    private List<CityBean> cityList = new ArrayList<>();    //城市列表

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * 城市节点：名称、id，以及区县名称和区县id（下标一一对应）
     */
    public static class CityBean implements IPickerViewData {
        private String cityId = "";    //城市id
        private String name = "";    //城市名称
        /**
         * area and areaId are parallel lists: index i of one names the district whose id is at
         * index i of the other, so both must be added to together and kept the same length.
         */
        private List<String> area = new ArrayList<>();    //区县名称
        private List<String> areaId = new ArrayList<>();    //区县id

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public List<String> getAreaId() {
            return areaId;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
