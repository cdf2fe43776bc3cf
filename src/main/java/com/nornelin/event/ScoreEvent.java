/*
 * Wraps one integer code set in the constructor.
 */
package com.nornelin.event;

public class ScoreEvent {
    private int code = 0;

    public ScoreEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
