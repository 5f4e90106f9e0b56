/*
 * Forwards error and info logs to one static implementation that setLogImpl installs. e and i need
 * that call made first, which VBPersonalizeInitTask.init does before anything else.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

class VBPersonalizeLog {
    private static IVBPersonalizeLog sLogImpl;

    public VBPersonalizeLog() {
    }

    public static void e(String tag, String log) {
        sLogImpl.e(tag, log);
    }

    public static void i(String tag, String log) {
        sLogImpl.i(tag, log);
    }

    public static void setLogImpl(IVBPersonalizeLog logImpl) {
        sLogImpl = logImpl;
    }

    public static final String SERVICE_NAME = "PersonalizeService_";
    public static final String OBSERVABLE = "PersonalizeService_observable";
}
