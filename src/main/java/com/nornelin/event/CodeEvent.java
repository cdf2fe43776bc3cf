/*
 * Wraps one integer code set in the constructor and read through getCode.
 */
package com.nornelin.event;

public class CodeEvent {
    private int code = 0;
    public CodeEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
