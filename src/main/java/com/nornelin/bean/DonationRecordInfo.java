/*
 * Carries one donation record entry (a user name, an int count and an activity name), each exposed
 * to Gson under the same key as its field.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DonationRecordInfo implements Serializable {

    @Expose
    private String user_name = "";

    /**
     * A primitive int, so it reads 0 when the JSON omits the key.
     */
    @Expose
    private int sorce_num;

    @Expose
    private String activity_name = "";

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getSorce_num() {
        return sorce_num;
    }

    public void setSorce_num(int sorce_num) {
        this.sorce_num = sorce_num;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }
}
