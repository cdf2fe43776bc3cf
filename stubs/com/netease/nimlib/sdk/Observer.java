// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
package com.netease.nimlib.sdk;

/** Told of each change it was registered for. */
public interface Observer<T> {
    void onEvent(T t);
}
