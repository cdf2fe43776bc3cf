/*
 * Carries a single integer code, set once by the constructor.
 */
package com.nornelin.event;

public class DeleteEvent {
    private int code = 0;
    public DeleteEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
