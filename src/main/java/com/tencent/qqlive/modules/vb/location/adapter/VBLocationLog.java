/*
 * Static logging front for the location module that forwards each call to the IVBLocationLog
 * installed by setLogImpl; the tag constants share the "LocationService_" prefix, so OBSERVABLE is
 * "LocationService_observable".
 */
package com.tencent.qqlive.modules.vb.location.adapter;

/**
 * VBLocationService的日志封装
 *
 */
class VBLocationLog {

    /**
     * setLogImpl, called by VBLocationInitTask.init, must run before any d, e or i call, since
     * each one calls through this field directly.
     */
    private static IVBLocationLog sLogImpl;

    public static final String SERVICE_NAME = "LocationService_";

    public static final String MANAGER = SERVICE_NAME + "manager";

    public static final String OBSERVABLE = SERVICE_NAME + "observable";

    public static final String PERMISSION_ACTIVITY = SERVICE_NAME + "pActivity";

    public VBLocationLog() {
    }

    public static void setLogImpl(IVBLocationLog logImpl) {
        sLogImpl = logImpl;
    }

    public static void d(String module, String message) {
        sLogImpl.d(module, message);
    }

    public static void e(String module, String message) {
        sLogImpl.e(module, message);
    }

    public static void i(String module, String message) {
        sLogImpl.i(module, message);
    }
}
