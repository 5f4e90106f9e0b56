/*
 * Creates service instances under a class lock, running the init task first while this class's
 * static flag is unset. VBLocationService's constructor separately checks its own flag.
 */
package com.tencent.qqlive.modules.vb.location.service;

/**
 * VBLocationService 工厂类
 */
public class VBLocationServiceFactory {

    private static volatile boolean sIsInit = false;

    /**
     * 创建 LocationService 实例。
     *
     * @return IVBLocationService
     */
    public static synchronized IVBLocationService create() {
        if (!sIsInit) {
            VBLocationServiceInitTask.init();
            sIsInit = true;
        }

        return new VBLocationService();
    }
}
