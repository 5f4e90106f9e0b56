/*
 * Keeps SDK-wide state in static volatile fields. initSdk sets the host app's context and ids.
 * setProbeTarget sets the default probe target that NetProber reads. The class also holds the one
 * NetProber instance that is shared by all callers.
 */
package com.tencent.netprobersdk;

import android.content.Context;

/**
 * SDK entry: holds the app's context and ids, and hands out the prober.
 */
public class NetProberApi {
    private static final String SDK_VERSION = "1.0";

    private static volatile Context sAppContext;
    private static volatile int sBusiId;
    private static volatile String sUid = "";
    private static volatile String sProbeHost;
    private static volatile int sProbePort = 80;
    private static final NetProber sNetProber = new NetProber();

    public static void initSdk(Context context, int busiId, String uid, INetProberLogger logger) {
        // Stores the application context rather than the context passed in. A null context leaves
        // this field null, and ApMonitor then reports NetType.UNKNOWN.
        sAppContext = context == null ? null : context.getApplicationContext();
        sBusiId = busiId;
        // A null uid is stored as "", so getAppUid never returns null.
        sUid = uid == null ? "" : uid;
        NetProberLogger.setLogger(logger);
        NetProberLogger.i("NetProbe/Api", "initSdk busiId:" + busiId);
    }

    /**
     * Sets the target that requests without a host of their own probe.
     */
    public static void setProbeTarget(String host, int port) {
        // Host and port are stored as given, with no checks. With a null host, any request without
        // a host of its own ends with PRC_SDK_DEFAULT.
        sProbeHost = host;
        sProbePort = port;
    }

    static String getProbeHost() {
        return sProbeHost;
    }

    static int getProbePort() {
        return sProbePort;
    }

    public static NetProber getNetProber() {
        return sNetProber;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static int getAppBusiId() {
        return sBusiId;
    }

    public static String getAppUid() {
        return sUid;
    }

    public static String getSdkVerion() {
        return SDK_VERSION;
    }
}
