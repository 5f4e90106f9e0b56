package com.tencent.qqlive.module.push;

class AccountHolder {

    /**
     * Installs the handler that ends the process quietly when a foreground start misses its
     * startForeground deadline.
     */
    static void prepareForegroundService() {
        PushCrashHandler.install();
    }
}
