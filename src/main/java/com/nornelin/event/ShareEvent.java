/*
 * Carries one integer code set in the constructor and read through getCode.
 */
package com.nornelin.event;

/**
 * Description：分享事件
 */
public class ShareEvent {
    private int code = 0;
    public ShareEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
