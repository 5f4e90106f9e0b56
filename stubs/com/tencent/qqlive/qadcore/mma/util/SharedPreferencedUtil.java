// small working replacement for the MMA measurement SDK's SharedPreferencedUtil: string and long
// values kept in a named SharedPreferences file of the app
package com.tencent.qqlive.qadcore.mma.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencedUtil {

    /** application context of the last call that passed one; removeKey has no context of its own */
    private static volatile Context sContext;

    private static SharedPreferences getPreferences(Context context, String spName) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        Context appContext = sContext;
        return appContext == null ? null : appContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String spName, String key) {
        SharedPreferences preferences = getPreferences(context, spName);
        return preferences == null ? null : preferences.getString(key, null);
    }

    public static void putString(Context context, String spName, String key, String value) {
        SharedPreferences preferences = getPreferences(context, spName);
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static long getLong(Context context, String spName, String key) {
        SharedPreferences preferences = getPreferences(context, spName);
        return preferences == null ? 0L : preferences.getLong(key, 0L);
    }

    public static void putLong(Context context, String spName, String key, long value) {
        SharedPreferences preferences = getPreferences(context, spName);
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public static void removeKey(String spName, String key) {
        SharedPreferences preferences = getPreferences(null, spName);
        if (preferences != null) {
            preferences.edit().remove(key).apply();
        }
    }
}
