package com.tencent.qqlive.modules.vb.loginservice;

/**
 * Installs the login module's dependencies: log, KV storage, PB requests and background executor.
 */
public class VBLoginInitTask {
    /**
     * Set once the dependencies are installed; LoginConfig.setConfig starts VBLoginCenter only
     * after that.
     */
    static volatile boolean sDependInit;

    public static void doInit(IVBLoginLog loginLog,
                              IVBLoginKV loginKV,
                              IVBLoginPBRequest loginPBRequest,
                              IVBLoginExecutor loginExecutor) {
        LoginLog.setSupplier(loginLog);
        LoginStorage.setSupplier(loginKV);
        LoginPBRequest.setSupplier(loginPBRequest);
        LoginExecutor.setSupplier(loginExecutor);
        sDependInit = true;
    }
}
