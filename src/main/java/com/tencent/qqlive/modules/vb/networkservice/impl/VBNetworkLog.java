/*
 * Static logging front that also defines the module's tag names. Every tag is SERVICE_NAME
 * followed by a component suffix. Each log method forwards to the implementation passed to
 * setLogImpl.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkLog {
    /**
     * This prefix is shared by every tag below, so all logs from the module can be filtered on it.
     */
    private static final String SERVICE_NAME = "NXNetwork_Network_";
    public static final String NETWORK_SERVICE_MANAGER = SERVICE_NAME + "NetworkServiceManager";
    // 路由相关
    public static final String TASK_MANAGER = SERVICE_NAME + "TaskManager";
    public static final String TASK = SERVICE_NAME + "Task";
    public static final String DUAL_TASK = SERVICE_NAME + "DualTask";
    public static final String TYPE_ASSIST = SERVICE_NAME + "TypeAssistant";
    public static final String STATE_MANAGER = SERVICE_NAME + "StateManager";
    public static final String STATE_MONITOR = SERVICE_NAME + "StateMonitor";
    public static final String ADDRESS_MANAGER = SERVICE_NAME + "AddressManager";
    public static final String NAC_MANAGER = SERVICE_NAME + "NacManager";
    public static final String FRONT_BACKGROUND = SERVICE_NAME + "FrontBackground";


    public static final String STATE_MACHINE = SERVICE_NAME + "StateMachine";
    public static final String STATEMACHINE_TRIGGER = SERVICE_NAME + "Trigger";
    public static final String STATEMACHINE_STATE = SERVICE_NAME + "StateMachineState";

    /**
     * Shared across the process. Set it through setLogImpl before any d, e or i call, because
     * those methods dereference it without a check. Later calls to setLogImpl replace it for every
     * caller.
     */
    private static IVBNetworkLog sLogImpl;

    public VBNetworkLog() {

    }

    public static void d(String tag, String msg) {
        sLogImpl.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        sLogImpl.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        sLogImpl.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        sLogImpl.i(tag, msg);
    }

    public static void setLogImpl(IVBNetworkLog logImpl) {
        sLogImpl = logImpl;
    }

}
