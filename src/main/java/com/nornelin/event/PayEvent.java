/*
 * Wraps one integer code fixed at construction.
 */
package com.nornelin.event;

public class PayEvent {
    private int code = 0;

    public PayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
