/*
 * Static holder for the Context and LoginConfig set by init. Both getters return null until init
 * has run, and a later init replaces both.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

/**
 * 缓存一些全局对象
 */
class LoginGlobals {

    private static Context appContext;
    private static LoginConfig config;


    public static void init(Context context, LoginConfig cfg) {
        config = cfg;
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static LoginConfig getConfig() {
        return config;
    }

}
