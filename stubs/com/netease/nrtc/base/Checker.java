// Stand-in for NetEase NRTC's com.netease.nrtc.base.Checker (the served nrtc 3.2.0 lacks it).
package com.netease.nrtc.base;

public final class Checker {
    private Checker() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
