/*
 * Holds one doctor's detail record as plain fields with getters and setters, every field marked
 * with Gson's @Expose so a Gson instance set to skip unexposed fields still maps each one to a
 * JSON key of the same snake_case name. String fields start as empty strings and both lists start
 * empty, so a newly constructed object hands out no null until a setter or the parser stores one.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorDetailsInfo implements Serializable {

    @Expose
    private String doctor_id = "";

    @Expose
    private String head_url = "";

    @Expose
    private String name = "";

    @Expose
    private String clinic_name = "";

    @Expose
    private String brief = "";

    @Expose
    private String yx_accid = "";

    /**
     * Held as a single String, unlike skill_list and doctor_tag, so any splitting into parts is
     * left to whoever reads it.
     */
    @Expose
    private String dept_list = "";

    @Expose
    private List<SkillList> skill_list = new ArrayList<SkillList>();

    @Expose
    private String is_collect = "";

    /**
     * A primitive int, so it reads 0 rather than null when the JSON omits the key.
     */
    @Expose
    private int working_year;

    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without going through the accessors.
     */
    @Expose
    List<DoctorTag> doctor_tag = new ArrayList<>();

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getYx_accid() {
        return yx_accid;
    }

    public void setYx_accid(String yx_accid) {
        this.yx_accid = yx_accid;
    }

    public List<SkillList> getSkill_list() {
        return skill_list;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here; the
     * list getters likewise return the live list, not a copy.
     */
    public void setSkill_list(List<SkillList> skill_list) {
        this.skill_list = skill_list;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getDept_list() {
        return dept_list;
    }

    public void setDept_list(String dept_list) {
        this.dept_list = dept_list;
    }

    public int getWorking_year() {
        return working_year;
    }

    public void setWorking_year(int working_year) {
        this.working_year = working_year;
    }

    public List<DoctorTag> getDoctor_tag() {
        return doctor_tag;
    }

    public void setDoctor_tag(List<DoctorTag> doctor_tag) {
        this.doctor_tag = doctor_tag;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing DoctorDetailsInfo, and
     * Java serialization of an instance also writes that enclosing object.
     */
    public class SkillList implements Serializable {


        @Expose
        private int id;

        @Expose
        private String name = "";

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
    }

}
