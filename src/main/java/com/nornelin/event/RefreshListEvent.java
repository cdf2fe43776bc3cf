/*
 * Carries one integer code that is fixed once the object is built.
 */
package com.nornelin.event;

/**
 * Description：刷新事件
 */
public class RefreshListEvent {
    private int code = 0;
    public RefreshListEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
