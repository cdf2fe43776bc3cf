/*
 * Carries a medical record reference (id, disease name, time) as a custom attachment, mapping its
 * three fields onto three keys of the data object.
 */
package com.nornelin.yunxin.session.extension;

import com.alibaba.fastjson.JSONObject;

public class MedicalRecordAttachment extends CustomAttachment {
    private static final String KEY_MEDICAL_RECORD_ID = "emrID";
    private static final String KEY_DISEASE_NAME = "title";
    private static final String KEY_TIME = "subTitle";

    /**
     * Empty-string defaults mean an attachment built with the no-arg constructor and never given
     * data still packs three empty values.
     */
    private String medicalRecordId="";
    private String diseaseName="";
    private String time="";

    public MedicalRecordAttachment() {
        super(CustomAttachmentType.MedicalRecord);
    }

    public MedicalRecordAttachment(String medicalRecordId, String diseaseName, String time) {
        this();
        this.medicalRecordId = medicalRecordId;
        this.diseaseName = diseaseName;
        this.time = time;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a missing key, replacing the empty-string default; data of
        // {"emrID":"12"} leaves diseaseName and time null.
        medicalRecordId = data.getString(KEY_MEDICAL_RECORD_ID);
        diseaseName = data.getString(KEY_DISEASE_NAME);
        time = data.getString(KEY_TIME);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_MEDICAL_RECORD_ID, medicalRecordId);
        data.put(KEY_DISEASE_NAME, diseaseName);
        data.put(KEY_TIME, time);
        return data;
    }

    public String getMedicalRecordId() {
        return medicalRecordId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getTime() {
        return time;
    }
}
