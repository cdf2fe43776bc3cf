/*
 * Emptiness check that also counts null and whitespace-only strings.
 */
package com.nornelin.util;

/**
 * 字符串工具
 */
public class StringUtil2 {

    /**
     * null、空串或只有空白时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
