/*
 * Holds the Bugly app id and key as public static string constants.
 */
package com.tencent.submarine.config;

public class AppConstants {
    public final static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public final static String BUGLY_APP_KEY = "YOUR_BUGLY_APP_KEY";
}
