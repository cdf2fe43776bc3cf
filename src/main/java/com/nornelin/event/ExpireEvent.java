/*
 * Holds a fixed integer code; SessionManager posts it with 3000 on each login.
 */
package com.nornelin.event;

public class ExpireEvent {
    private int code = 0;

    public ExpireEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
