/*
 * Gates calls to the APM service's FPS and resource monitoring behind three conditions: a toggle
 * read once at class load, an initialization flag set from outside, and a non-empty scene name.
 * setRMonitorInitialize must run before any begin or end call can take effect, because it both
 * creates the flag and fetches the service through RAFT; until then every begin or end call does
 * nothing.
 */
package com.tencent.submarine.rmonitor;

import com.tencent.qqlive.modules.vb.apm.service.IVBApmService;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResourceMonitorUtil {

    /**
     * Static final, so the toggle value is fixed once the class is loaded and later toggle changes
     * are not seen here.
     */
    private static final boolean isToggleOn = TabManagerHelper.isToggleOn("toggle_apm_service");

    private static volatile AtomicBoolean isRMonitorInitialize = null;

    private static IVBApmService sIVBApmService;

    public static void beginFpsMonitor(String sceneName) {
        if (checkRMonitorEnable(sceneName))
            sIVBApmService.beginFpsMonitor(sceneName);
    }

    public static void beginResourceMonitor(String sceneName) {
        if (checkRMonitorEnable(sceneName))
            sIVBApmService.beginResourceMonitor(sceneName);
    }

    private static boolean checkRMonitorEnable(String sceneName) {
        // A null flag means setRMonitorInitialize has not run, so sIVBApmService may still be
        // unset; checking the flag first keeps the begin and end methods from calling through it.
        return isRMonitorInitialize != null && isRMonitorInitialize.get() && isToggleOn && !StringUtils.isEmpty(sceneName);
    }

    public static void endFpsMonitor(String sceneName) {
        if (checkRMonitorEnable(sceneName))
            sIVBApmService.endFpsMonitor(sceneName);
    }

    public static void endResourceMonitor(String sceneName) {
        if (checkRMonitorEnable(sceneName))
            sIVBApmService.endResourceMonitor(sceneName);
    }

    private static void initVBApmService(){
        if (sIVBApmService == null) {
            // The service is cached after the first non-null lookup; if the lookup yields null,
            // the next setRMonitorInitialize call tries again.
            sIVBApmService = RAFT.get(IVBApmService.class);
        }
    }

    public static void setRMonitorInitialize(Boolean isInitialize) {
        if (isRMonitorInitialize == null)
            isRMonitorInitialize = new AtomicBoolean();
        // The Boolean is unboxed for AtomicBoolean.set, so a null argument throws
        // NullPointerException before the service lookup runs.
        isRMonitorInitialize.set(isInitialize);
        initVBApmService();
    }

}
