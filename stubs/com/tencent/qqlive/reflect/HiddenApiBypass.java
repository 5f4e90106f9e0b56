package com.tencent.qqlive.reflect;

/**
 * Plain stand-in for the hidden-API policy bypass of the Android runtime (an ART hook that is not
 * part of this project). It sets no exemption: the calls return false, and reflection on hidden
 * members keeps the platform's own behaviour.
 */
public final class HiddenApiBypass {
    private HiddenApiBypass() {
    }

    public static boolean addHiddenApiExemptions(String... signaturePrefixes) {
        return false;
    }

    public static boolean clearHiddenApiExemptions() {
        return false;
    }
}
