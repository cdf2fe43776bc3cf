/*
 * Holds a single integer code, set by the constructor and read through getCode.
 */
package com.nornelin.event;

/**
 * Description：刷新事件
 */
public class RefreshEvent {
    private int code = 0;
    public RefreshEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
