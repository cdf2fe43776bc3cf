/*
 * Wraps a single record content string, which stays null until setmRecordContent is called.
 */
package com.nornelin.bean;

public class RecordBean {

    private String mRecordContent;

    public String getmRecordContent() {
        return mRecordContent;
    }

    public void setmRecordContent(String mRecordContent) {
        this.mRecordContent = mRecordContent;
    }
}
