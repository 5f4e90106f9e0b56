package com.tencent.qimei.codez.jni;

/**
 * Plain stand-in for the QIMEI device-id SDK's native core (no native library is loaded): it is
 * told that an activity became visible and does nothing with it.
 */
public final class X {

    private X() {
    }

    public static void setActivityVisible() {
    }
}
