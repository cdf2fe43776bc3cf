/*
 * Mutable static settings; ActivitiesListAdapter builds image URLs as imageBaseUrl + "/" + path.
 */
package com.nornelin.config;

public class AppConfig {
    public static boolean enabled = false;
    public static String imageBaseUrl = "";
    public static String baseUrl = "";
}
