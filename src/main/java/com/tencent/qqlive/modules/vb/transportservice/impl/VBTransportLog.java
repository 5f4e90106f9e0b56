/*
 * Static log facade. setLogImpl stores an IVBTransportLog, and d, e and i pass each call to it
 * unchanged, so setLogImpl must run before any logging. The constants are tags for the transport
 * classes, all starting with the same prefix.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

public class VBTransportLog {

    private static IVBTransportLog sLogImpl;

    private static final String SERVICE_NAME = "NXNetwork_Transport_";

    /**
     * Written out in full, yet the value equals SERVICE_NAME + "HttpImpl"; REQUEST_ASSIST likewise
     * equals SERVICE_NAME + "RequestAssistant".
     */
    public static final String HTTP_IMPL = "NXNetwork_Transport_HttpImpl";
    public static final String REQUEST_ASSIST = "NXNetwork_Transport_RequestAssistant";
    public static final String TRANSPORT_MANAGER = SERVICE_NAME + "TransportManager";
    public static final String CELLULARNET = SERVICE_NAME + "CellularNetStrategy";
    public static final String QUIC_HELPER = SERVICE_NAME + "QUICHelper";
    public static final String WEAKLOCK_ASSIST = SERVICE_NAME + "WeakLockAssistant";
    public static final String SIGNAL_STRENGTH_ASSIST = SERVICE_NAME + "SignalStrengthAssistant";
    public static final String TYPE_ASSIST = SERVICE_NAME + "TypeAssist";
    public static final String ADDR_ASSIST = SERVICE_NAME + "AddressAssist";
    public static final String TASK = SERVICE_NAME + "Task";
    public static final String TASK_MANAGER = SERVICE_NAME + "TaskManager";
    public static final String PROXY = SERVICE_NAME + "Proxy";
    public static final String CELLULARDNS = SERVICE_NAME + "CellularDnsStrategy";

    /**
     * Replaces any earlier implementation, so the last call wins.
     */
    public static void setLogImpl(IVBTransportLog logImpl) {
        sLogImpl = logImpl;
    }

    public static void d(String tag, String msg) {
        sLogImpl.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        sLogImpl.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        sLogImpl.e(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        sLogImpl.i(tag, msg);
    }

}
