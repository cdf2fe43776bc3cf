/*
 * Carries a code fixed by the constructor and a value that stays 0 until setValue runs, so an
 * unset value cannot be told apart from a set 0.
 */
package com.nornelin.event;

public class ValueEvent {
    private int code = 0;
    private int value = 0;
    public ValueEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
    public int getValue() {
        return this.value;
    }

    public void setValue(int value){
        this.value = value;
    }
}
