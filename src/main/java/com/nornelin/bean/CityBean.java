/*
 * One row of a city picker, built in code from a name, with the pinyin and region id set
 * afterwards; rows order by pinyin.
 */
package com.nornelin.bean;

/**
 * 城市选择列表的一行（非 JSON），按拼音排序，pinyin 的首字母用于字母索引。
 */
public class CityBean implements Comparable<CityBean> {
    private String name = "";    //城市名称
    private String pinyin = "";    //城市名称拼音
    private int region_id;    //城市id

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    //按拼音排序
    @Override
    public int compareTo(CityBean o) {
        // String.compareTo orders by char codes, so "beijing" precedes "shanghai", upper case
        // sorts before lower case, and an unset "" pinyin sorts first.
        return pinyin.compareTo(o.pinyin);
    }
}
