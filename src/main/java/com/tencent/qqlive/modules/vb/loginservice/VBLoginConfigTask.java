package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

/**
 * Hands the host's login configuration and application context to the login module.
 */
public class VBLoginConfigTask {
    public static void doConfig(Context context, IVBLoginConfig loginConfig) {
        LoginConfig.setConfig(context, loginConfig);
    }
}
