package com.tencent.qqlive.modules.vb.kv.adapter;

import android.text.TextUtils;

/**
 * Checks store names, which become file names.
 */
public class PathChecker {
    private static final String INVALID_CHARS = "\\/:*?\"<>|";

    /** False for an empty name or one holding any of \ / : * ? " < > |. */
    public static boolean isValidFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (INVALID_CHARS.indexOf(name.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }
}
