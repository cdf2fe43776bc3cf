// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
