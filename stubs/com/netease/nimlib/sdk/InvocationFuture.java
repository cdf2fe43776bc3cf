// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/** The result of a service call, handed to the callback later on the main thread. */
public class InvocationFuture<T> {
    private final T result;

    public InvocationFuture(T result) {
        this.result = result;
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
}
