/*
 * One favorited drug parsed by Gson and read only through getters; it has the same keys as
 * DrugStoreInfo, and each string starts as "", so a missing key reads as "".
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 收藏的药品，JSON 解析。
 */
public class DrugCollectionInfo {
    @Expose
    private String id = "";    //药品id
    @Expose
    private String name = "";    //药品名称
    @Expose
    private String thumb_url = "";    //缩略图url
    @Expose
    private String manufacturer = "";    //生产厂家
    @Expose
    private String specification = "";    //规格

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getSpecification() {
        return specification;
    }
}
