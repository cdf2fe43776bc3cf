/*
 * Holds an integer code set at construction and a value that stays 0 until setValue is called.
 */
package com.nornelin.event;

public class StateEvent {
    private int code = 0;
    private int value = 0;
    public StateEvent(int code) {
        this.code = code;
    }

    public void setValue(int value){
        this.value = value;
    }
}
