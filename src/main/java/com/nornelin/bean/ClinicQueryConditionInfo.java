/*
 * Holds the option lists for a clinic search (regions, professions, departments and star levels)
 * as Gson maps them from JSON through @Expose fields.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ClinicQueryConditionInfo implements Serializable {
    /**
     * None of the four fields has an initializer, so each stays null until set, unlike the
     * empty-list defaults in the other beans.
     */
    @Expose
    private List<ClinicQueryConditionItem> region_list;
    @Expose
    private List<ClinicQueryConditionItem> profession_list;
    @Expose
    private List<ClinicQueryConditionItem> department_list;
    /**
     * Star options are plain ints in an array; the getter returns that same array.
     */
    @Expose
    private int[] star_list;

    public List<ClinicQueryConditionItem> getRegion_list() {
        return region_list;
    }

    public void setRegion_list(List<ClinicQueryConditionItem> region_list) {
        this.region_list = region_list;
    }

    public List<ClinicQueryConditionItem> getProfession_list() {
        return profession_list;
    }

    public void setProfession_list(List<ClinicQueryConditionItem> profession_list) {
        this.profession_list = profession_list;
    }

    public List<ClinicQueryConditionItem> getDepartment_list() {
        return department_list;
    }

    public void setDepartment_list(List<ClinicQueryConditionItem> department_list) {
        this.department_list = department_list;
    }

    public int[] getStar_list() {
        return star_list;
    }

    public void setStar_list(int[] star_list) {
        this.star_list = star_list;
    }
}
