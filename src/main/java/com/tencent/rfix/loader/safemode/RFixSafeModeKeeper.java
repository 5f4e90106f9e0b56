package com.tencent.rfix.loader.safemode;

import android.content.Context;

/**
 * Keeps the count of launches that ended before the app came up with a patch; a successful
 * install starts the count again.
 */
public class RFixSafeModeKeeper {

    private static final String SP_NAME = "rfix_safe_mode";
    private static final String KEY_CRASH_COUNT = "key_crash_count";

    public static int getCrashCount(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(KEY_CRASH_COUNT, 0);
    }

    public static void resetSafeMode(Context context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_CRASH_COUNT, 0).apply();
    }
}
