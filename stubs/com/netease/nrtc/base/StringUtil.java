// Stand-in for NetEase NRTC's com.netease.nrtc.base.StringUtil (the served nrtc 3.2.0 lacks it).
package com.netease.nrtc.base;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
