/*
 * Wraps one integer code that cannot change after construction.
 */
package com.nornelin.event;

public class IdEvent {
    private int code = 0;


    public IdEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
