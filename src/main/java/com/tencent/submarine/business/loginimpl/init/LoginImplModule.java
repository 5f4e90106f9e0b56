/*
 * Creates a LoginImpl and passes it to LoginModule.init together with whether this is the main
 * process. The main-process entry wraps that in launch trace begin/end calls in debug builds only.
 */
package com.tencent.submarine.business.loginimpl.init;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class LoginImplModule {
    private static final String TAG = "LoginImplModule";

    public static void initInMainProc() {
        if (Config.isDebug()) {
            SimpleTracer.begin("launch_application", "LoginImplModule.initInMainProc()", "initInMainProc()");
        }

        initLoginComponent(true);

        if (Config.isDebug()) {
            SimpleTracer.end("launch_application", "LoginImplModule.initInMainProc()", "initInMainProc()");
        }
    }

    public static void initInServiceProc() {
        initLoginComponent(false);
    }

    private static void initLoginComponent(boolean isMainProc) {
        // Each call builds a fresh LoginImpl, whose constructor registers its listener and may
        // send NOT_LOGIN.
        LoginModule.init(new LoginImpl(), isMainProc);
    }
}
