/*
 * Wraps one integer code fixed at construction.
 */
package com.nornelin.event;

public class UpdateEvent {
    private int code = 0;
    public UpdateEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
