package com.nornelin.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table: one reminder time of an AlarmClockList entry. The foreign field alarmClockList lets
 * ORMLite fill AlarmClockList.alarmClocks.
 */
@DatabaseTable(tableName = "tb_alarm_clock")
public class AlarmClock {

    @DatabaseField(generatedId = true)
    private int id;//Id主键,系统自动生成的

    @DatabaseField
    private String time;//服药时间，如:08:00

    @DatabaseField(foreign = true)
    private AlarmClockList alarmClockList;//所属的药物闹钟

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public AlarmClock() {
    }
}
