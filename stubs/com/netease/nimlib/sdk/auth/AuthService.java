// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
// Signing in to the IM server is a service we don't rebuild: login accepts the given account.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    private LoginInfo current;

    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        current = info;
        return new InvocationFuture<>(info);
    }

    public synchronized void logout() {
        current = null;
    }
}
