/*
 * Accepts only an eleven-digit string whose first digit is 1; Pattern.matches must match the whole
 * input.
 */
package com.nornelin.util;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * 校验手机号是否符合规则
 */
public class PhoneValidator {

    public static boolean isValidPhone(@NonNull String phoneNumber) {
        String regex = "^1[\\d]{10}$";
        return Pattern.matches(regex, phoneNumber);
    }
}
