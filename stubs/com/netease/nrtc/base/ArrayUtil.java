// Stand-in for NetEase NRTC's com.netease.nrtc.base.ArrayUtil (the served nrtc 3.2.0 lacks it).
package com.netease.nrtc.base;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** True when the array is non-null and every slot holds a value. */
    public static boolean isFilled(Object[] array) {
        if (array == null) {
            return false;
        }
        for (Object o : array) {
            if (o == null) {
                return false;
            }
        }
        return true;
    }
}
