/*
 * Carries one integer code set in the constructor and exposed through getCode.
 */
package com.nornelin.event;

/**
 * Description：通知事件
 */
public class NoticeEvent {
    private int code = 0;
    public NoticeEvent(int code) {
        this.code = code;
    }
    public int getCode() {
        return this.code;
    }
}
