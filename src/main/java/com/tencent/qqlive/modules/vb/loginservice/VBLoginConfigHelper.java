/*
 * Answers which login features a config supports and builds its refresh schedule. Each support
 * check returns false whatever config is passed, including null. createRefreshSchedule returns a
 * new VBLoginRefreshSchedule on every call.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import androidx.annotation.NonNull;

public final class VBLoginConfigHelper {
    public static boolean isQRCodeLoginSupported(IVBLoginConfig loginConfig) {
        return false;
    }

    public static boolean isFastLoginSupported(IVBLoginConfig loginConfig) {
        return false;
    }

    public static boolean isTokenRefreshSupported(IVBLoginConfig loginConfig) {
        return false;
    }

    @NonNull
    public static IVBLoginRefreshSchedule createRefreshSchedule(IVBLoginConfig loginConfig) {
        return new VBLoginRefreshSchedule();
    }
}
