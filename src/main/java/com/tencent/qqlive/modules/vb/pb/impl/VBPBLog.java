/*
 * Static logging facade whose tag constants all share the service prefix, for example NAC is
 * "NXNetwork_PB_Nac". Each call is forwarded to the IVBPBLog stored by setLogImpl.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.NonNull;

public class VBPBLog {
    private static final String SERVICE_NAME = "NXNetwork_PB_";
    public static final String SENDER = SERVICE_NAME + "Sender";
    public static final String NAC = SERVICE_NAME + "Nac";
    public static final String PACKAGE_TASK = SERVICE_NAME + "PBTask";
    public static final String PACKAGE_QMF = SERVICE_NAME + "PBQmfPackage";
    public static final String PACKAGE_IMPL =SERVICE_NAME + "PBPackageImpl";
    public static final String TASK_MANAGER = SERVICE_NAME + "TaskManager";
    public static final String HEADER_CONFIG = SERVICE_NAME + "HeaderConfig";
    public static final String HEADER_PACKAGE = SERVICE_NAME + "HeaderPackage";

    public static final String SERVICE_INTERFACE = SERVICE_NAME + "ServiceInterface";

    /**
     * Set by VBPBInitTask.init. Logging before that throws NullPointerException, and that includes
     * the network-state listener.
     */
    private static IVBPBLog sLogImpl;

    public static void setLogImpl(IVBPBLog LogImpl) {
        VBPBLog.sLogImpl = LogImpl;
    }

    public static void d(@NonNull String tag, @NonNull String msg) {
        sLogImpl.d(tag, msg);
    }

    public static void i(@NonNull String tag, @NonNull String msg) {
        sLogImpl.i(tag, msg);
    }

    public static void e(@NonNull String tag, @NonNull String msg) {
        sLogImpl.e(tag, msg);
    }

    /**
     * Passes the throwable along so the implementation can record it with the message.
     */
    public static void e(@NonNull String tag, @NonNull String msg, Throwable e) {
        sLogImpl.e(tag, msg, e);
    }


}
