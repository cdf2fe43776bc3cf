// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
// Signing in to the IM server is a service we don't rebuild: login accepts the given account.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return new InvocationFuture<>(info);
    }

    /** Nothing is kept of a login, so there is nothing to forget. */
    public void logout() {
    }
}
