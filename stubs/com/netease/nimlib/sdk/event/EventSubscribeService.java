// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
// Publishing to other users is a service we don't rebuild: the event goes nowhere.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.event.model.Event;

public class EventSubscribeService {
    public InvocationFuture<Event> publishEvent(Event event) {
        return new InvocationFuture<>(event);
    }
}
