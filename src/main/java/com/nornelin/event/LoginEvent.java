/*
 * Holds a fixed code; SessionManager posts 2800 after the IM login callback succeeds.
 */
package com.nornelin.event;

/**
 * Description：登录事件
 */
public class LoginEvent {
    private int code = 0;
    public LoginEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
