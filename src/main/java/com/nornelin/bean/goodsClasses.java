/*
 * Holds a single category name string, empty by default and read through a getter.
 */
package com.nornelin.bean;

/**
 * 商品分类（ScrollClassifyView 标签）。
 */
public class goodsClasses {
    private String classname = "";    //分类名称

    public String getClassname() {
        return classname;
    }
}
