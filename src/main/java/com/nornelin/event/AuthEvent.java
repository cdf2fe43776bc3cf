/*
 * Holds a fixed integer code; SessionManager posts 2501 after login when loginType is 2.
 */
package com.nornelin.event;

public class AuthEvent {
    private int code = 0;
    public AuthEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
