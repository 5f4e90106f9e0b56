/*
 * Validates an init config, then copies its application, log sink and read-phone-state switch into
 * static fields that the rest of the package reads.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.app.Application;

public final class VBNetStateInnerInitTask {
    public static boolean sDisableReadPhoneState = false;
    public static Application sApplication = null;

    public static void init(VBNetInitConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("VBNetStateInnerInitTask,init config is null ");
        }

        // Each missing piece throws IllegalArgumentException before any static field is written,
        // so a failed init leaves the earlier values in place.
        if (config.getNetLog() == null) {
            throw new IllegalArgumentException("VBNetStateInnerInitTask netLog is null ");
        }

        if (config.getApplication() == null) {
            throw new IllegalArgumentException("VBNetStateInnerInitTask application is null ");
        }

        sApplication = config.getApplication();
        VBNetLog.setNetLog(config.getNetLog());
        sDisableReadPhoneState = config.disableReadPhoneState();
    }
}
