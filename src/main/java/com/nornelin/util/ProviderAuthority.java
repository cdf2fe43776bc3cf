/*
 * Derives a provider authority from the running app's package name, so it follows that name.
 */
package com.nornelin.util;

import android.content.Context;

/**
 * Example: package com.nornelin gives com.nornelin.provider.
 */
public class ProviderAuthority {
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }
}
