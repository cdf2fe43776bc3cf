/*
 * Holds one integer code fixed at construction; getCode is its only reader.
 */
package com.nornelin.event;

/**
 * Description：闹钟事件
 */
public class ClockEvent {
    private int code = 0;

    public ClockEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
