// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
package com.netease.nimlib.sdk.event.model;

/** A state event this account publishes (type 1 = online state), kept for expiry seconds. */
public class Event {
    private final int eventType;
    private final int eventValue;
    private final long expiry;

    public Event(int eventType, int eventValue, long expiry) {
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.expiry = expiry;
    }
}
