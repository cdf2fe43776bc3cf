package com.nornelin.yunxin.session.extension;

import com.a.a.e;

public class MedicalRecordAttachment extends CustomAttachment {
    /**
     * Wire keys differ from field names: the disease name travels as "title", the time as
     * "subTitle".
     */
    private static final String KEY_MEDICAL_RECORD_ID = "emrID";
    private static final String KEY_DISEASE_NAME = "title";
    private static final String KEY_TIME = "subTitle";

    /**
     * These empty defaults stay when the incoming data is null.
     */
    private String medicalRecordId="";
    private String diseaseName="";
    private String time="";

    public MedicalRecordAttachment() {
        super(CustomAttachmentType.MedicalRecord);
    }

    public MedicalRecordAttachment(String medicalRecordId, String diseaseName, String time) {
        // this() sets the type before the fields are filled.
        this();
        this.medicalRecordId = medicalRecordId;
        this.diseaseName = diseaseName;
        this.time = time;
    }

    @Override
    protected void parseData(e data) {
        medicalRecordId = data.i(KEY_MEDICAL_RECORD_ID);
        diseaseName = data.i(KEY_DISEASE_NAME);
        time = data.i(KEY_TIME);
    }

    @Override
    protected e packData() {
        e data = new e();
        data.a(KEY_MEDICAL_RECORD_ID, medicalRecordId);
        data.a(KEY_DISEASE_NAME, diseaseName);
        data.a(KEY_TIME, time);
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
