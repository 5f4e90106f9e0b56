/*
 * Patch-loading proxy application. It passes the fully qualified name of SubmarineApplication to
 * RFixProxyApplication as the target; the string must match that class exactly.
 */
package com.tencent.submarine.application;

import com.tencent.rfix.loader.app.RFixProxyApplication;

/**
 * 初始化补丁代理Application
 */
public class SubmarineProxyApplication extends RFixProxyApplication {
    private static final String TARGET_APP_NAME = "com.tencent.submarine.application.SubmarineApplication";

    public SubmarineProxyApplication() {
        super(TARGET_APP_NAME);
    }
}
