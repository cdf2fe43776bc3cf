/*
 * Holds one doctor entry as Gson maps it from JSON through @Expose fields. Strings default to
 * empty and the tag list defaults to an empty ArrayList.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorCollectionInfo implements Serializable {
    @Expose
    private String id = "";    //医生id
    @Expose
    private String name = "";   //医生姓名
    @Expose
    private String dept = "";  //科室(诊所)
    @Expose
    private String yx_acc_id = "";   //网易云信账号
    @Expose
    private String head_url = "";  //医生头像
    /**
     * Int count of years; 0 when never set.
     */
    @Expose
    private int working_year;   //行医的年数(12表示12年)
    @Expose
    private String skill_names = "";   //擅长的简述
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly
     * as well as through the accessors.
     */
    @Expose
    List<DoctorTag> doctor_tag = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    /**
     * The accessor name differs from the field: this returns yx_acc_id. Gson maps the field by its
     * own name, so the JSON key stays yx_acc_id.
     */
    public String getYx_account() {
        return yx_acc_id;
    }

    public void setYx_account(String yx_acc_id) {
        this.yx_acc_id = yx_acc_id;
    }

    /**
     * Returns head_url; as above, the JSON key follows the field, not this getter.
     */
    public String getHead_img() {
        return head_url;
    }

    public void setHead_img(String head_url) {
        this.head_url = head_url;
    }

    public int getWorking_year() {
        return working_year;
    }

    public void setWorking_year(int working_year) {
        this.working_year = working_year;
    }

    public String getSkill_names() {
        return skill_names;
    }

    public void setSkill_names(String skill_names) {
        this.skill_names = skill_names;
    }

    public List<DoctorTag> getDoctor_tag() {
        return doctor_tag;
    }

    public void setDoctor_tag(List<DoctorTag> doctor_tag) {
        this.doctor_tag = doctor_tag;
    }
}
