/*
 * Holds a fixed integer code; SessionManager posts it with 1500 on each login.
 */
package com.nornelin.event;

/**
 * Description：启动事件
 */
public class StartupEvent {
    private int code = 0;

    public StartupEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
