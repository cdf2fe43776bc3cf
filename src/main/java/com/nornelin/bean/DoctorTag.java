/*
 * One doctor label parsed by Gson; it holds only a name, which is "" when the key is missing.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 医生标签，JSON 解析。
 */
public class DoctorTag implements Serializable {
    @Expose
    private String name = "";    //标签名称

    public String getName() {
        return name;
    }
}
