/*
 * Holds one medication alarm as Gson maps it from JSON through @Expose fields, and only stores the
 * values.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AlarmClockInfo implements Serializable {

    /**
     * The id is text, unlike the generated int key of the alarm table class.
     */
    @Expose
    private String id = "";//闹钟id

    @Expose
    private String name = "";//	闹钟名称

    /**
     * Both times are strings with no format checked, and no code here relates one to the other.
     */
    @Expose
    private String drug_time = "";//	服药时间

    /**
     * Frequency and switch are plain ints that read 0 when never set; no range is enforced.
     */
    @Expose
    private int drug_rate;//服药频率

    @Expose
    private int enable;//开关

    @Expose
    private String time_set = "";//设定的时间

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

    public String getDrug_time() {
        return drug_time;
    }

    public void setDrug_time(String drug_time) {
        this.drug_time = drug_time;
    }

    public int getDrug_rate() {
        return drug_rate;
    }

    public void setDrug_rate(int drug_rate) {
        this.drug_rate = drug_rate;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getTime_set() {
        return time_set;
    }

    public void setTime_set(String time_set) {
        this.time_set = time_set;
    }
}
