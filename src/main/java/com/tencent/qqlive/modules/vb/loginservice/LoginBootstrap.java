/*
 * Rejects a null config with IllegalArgumentException, then stores the context and config in
 * LoginGlobals and installs the config's log writer in LogFacade.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

public class LoginBootstrap {
    public static void init(Context context, LoginConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("IVBLoginConfig is null");
        }
        LoginGlobals.init(context, config);
        LogFacade.setWriter(config != null ? config.getLogWriter() : null);
    }
}
