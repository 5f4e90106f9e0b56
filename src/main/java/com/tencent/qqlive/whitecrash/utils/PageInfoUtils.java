package com.tencent.qqlive.whitecrash.utils;

import android.app.Activity;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;

/**
 * Names the page the user sees now.
 */
public class PageInfoUtils {
    /** The class name of the top activity, or "" when there is none. */
    public static String getCurPageName() {
        Activity activity = StabilityGuardProxy.getTopActivity();
        return activity == null ? "" : activity.getClass().getName();
    }
}
