/*
 * Holds a time of day as hour:minute text plus an int slot, and orders instances by that time so a
 * sorted list runs from earliest to latest.
 */
package com.nornelin.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class DrugUseFrequencyInfo implements Serializable,Comparable<DrugUseFrequencyInfo> {

    String time = "";
    /**
     * Starts at 3 until setTimeSlot changes it; compareTo never reads it.
     */
    int timeSlot = 3;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public int getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(int timeSlot) {
        this.timeSlot = timeSlot;
    }

    @Override
    public int compareTo(@NonNull DrugUseFrequencyInfo o) {
        String[] time1 = time.split(":");
        int hour1 = Integer.parseInt(time1[0]);
        int minute1 = Integer.parseInt(time1[1]);
        String[] time2 = o.getTime().split(":");
        int hour2 = Integer.parseInt(time2[0]);
        int minute2 = Integer.parseInt(time2[1]);
        int compareTime1 = hour1 * 60 + minute1;
        int compareTime2 = hour2 * 60 + minute2;
        return compareTime1 > compareTime2 ? 1 : (compareTime1 < compareTime2 ? -1 : 0);
    }
}
