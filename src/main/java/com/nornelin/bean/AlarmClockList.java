/*
 * Maps one row of the tb_alarm_list table through ORMLite annotations, and each row owns a
 * collection of AlarmClock rows. ORMLite fills the fields by reflection when rows are read and
 * writes them back on create or update.
 */
package com.nornelin.bean;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_alarm_list")
public class AlarmClockList {

    /**
     * generatedId makes the database assign this key when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int itemId;//Id主键,系统自动生成的

    @DatabaseField
    private String drugName;//药物名字

    @DatabaseField
    private String fanType;//服药类型，如:饭前

    @DatabaseField
    private String dayNums;//几天几次，如:6天18次

    @DatabaseField
    private boolean isOpen;//开关，true开，false 关

    /**
     * ORMLite fills this with the AlarmClock rows whose foreign field points at this row. It is
     * null on objects built with the constructors until ORMLite assigns it.
     */
    @ForeignCollectionField
    private ForeignCollection<AlarmClock> alarmClocks;

    /**
     * No-argument constructor for ORMLite, which needs it to build objects when reading rows.
     */
    public AlarmClockList() {
    }

    public AlarmClockList(int itemId, String drugName, String fanType, String dayNums, boolean isOpen) {
        this.itemId = itemId;
        this.drugName = drugName;
        this.fanType = fanType;
        this.dayNums = dayNums;
        this.isOpen = isOpen;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getFanType() {
        return fanType;
    }

    public void setFanType(String fanType) {
        this.fanType = fanType;
    }

    public String getDayNums() {
        return dayNums;
    }

    public void setDayNums(String dayNums) {
        this.dayNums = dayNums;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public ForeignCollection<AlarmClock> getAlarmClocks() {
        return alarmClocks;
    }

    public void setAlarmClocks(ForeignCollection<AlarmClock> alarmClocks) {
        this.alarmClocks = alarmClocks;
    }
}
