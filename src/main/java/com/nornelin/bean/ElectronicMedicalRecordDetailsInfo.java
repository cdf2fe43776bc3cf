/*
 * Holds the detail fields of one electronic medical record (patient, clinic, doctor, visit text
 * and a star count) as Gson-exposed fields with matching getters and setters. Every text field
 * starts as an empty string and stars starts at 0, so a freshly constructed object returns no null
 * from its getters. Values parsed from JSON overwrite these defaults, and a key sent as JSON null
 * sets its String field to null.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ElectronicMedicalRecordDetailsInfo implements Serializable {


    @Expose
    private String patient_name = "";

    /**
     * The age is kept as text, so any numeric use needs parsing and must handle the empty default.
     */
    @Expose
    private String patient_age = "";

    @Expose
    private String clinic_name = "";

    /**
     * The clinic id is a String, so compare it with equals rather than as a number.
     */
    @Expose
    private String clinic_id = "";

    @Expose
    private String doctor_name = "";

    @Expose
    private String doctor_head = "";

    @Expose
    private String doctor_sex = "";

    /**
     * Kept as plain text; this class does no date parsing or formatting.
     */
    @Expose
    private String add_time = "";

    @Expose
    private String symptom = "";

    @Expose
    private String doctor_advice = "";

    @Expose
    private String physique = "";

    @Expose
    private String examination = "";

    @Expose
    private String previous_history = "";

    @Expose
    private String allergy_history = "";

    /**
     * A String, not a boolean, so callers test it by comparing text; a freshly built object holds
     * the empty string.
     */
    @Expose
    private String have_comment = "";

    /**
     * An int that stays 0 when the JSON lacks the key, so 0 cannot be told apart from a missing
     * value.
     */
    @Expose
    private int stars;


    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPatient_age() {
        return patient_age;
    }

    public void setPatient_age(String patient_age) {
        this.patient_age = patient_age;
    }

    public String getClinic_name() {
        return clinic_name;
    }

    public void setClinic_name(String clinic_name) {
        this.clinic_name = clinic_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_head() {
        return doctor_head;
    }

    public void setDoctor_head(String doctor_head) {
        this.doctor_head = doctor_head;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getDoctor_advice() {
        return doctor_advice;
    }

    public void setDoctor_advice(String doctor_advice) {
        this.doctor_advice = doctor_advice;
    }

    public String getPhysique() {
        return physique;
    }

    public void setPhysique(String physique) {
        this.physique = physique;
    }

    public String getExamination() {
        return examination;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }

    public String getPrevious_history() {
        return previous_history;
    }

    public void setPrevious_history(String previous_history) {
        this.previous_history = previous_history;
    }

    public String getAllergy_history() {
        return allergy_history;
    }

    public void setAllergy_history(String allergy_history) {
        this.allergy_history = allergy_history;
    }

    public String getDoctor_sex() {
        return doctor_sex;
    }

    public void setDoctor_sex(String doctor_sex) {
        this.doctor_sex = doctor_sex;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public String getHave_comment() {
        return have_comment;
    }

    public void setHave_comment(String have_comment) {
        this.have_comment = have_comment;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
