/*
 * Initializes AccountManager for the current process. When Config.isDebug is true, the call is
 * bracketed with SimpleTracer begin and end markers under launch_application.
 */
package com.tencent.submarine.business.account;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class AccountModule {

    private static final String TAG = "AccountModule";

    public static void init(boolean inMainProcess) {
        if (Config.isDebug()) {
            SimpleTracer.begin("launch_application", TAG + ".init()", "init()");
        }
        AccountManager.getInstance().init(inMainProcess);
        if (Config.isDebug()) {
            SimpleTracer.end("launch_application", TAG + ".init()", "init()");
        }
    }
}
