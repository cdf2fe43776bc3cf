/*
 * Holds one medical record summary row (id, symptom, time and disease name) as Gson-exposed
 * fields, plus a boolean selection flag that has no @Expose.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ElectronicMedicalRecordInfo implements Serializable {

    @Expose
    private String id = "";

    @Expose
    private String symptom = "";

    @Expose
    private String add_time = "";

    @Expose
    private String disease_name = "";

    private boolean hasSelected = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDisease_name() {
        return disease_name;
    }

    public void setDisease_name(String disease_name) {
        this.disease_name = disease_name;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
