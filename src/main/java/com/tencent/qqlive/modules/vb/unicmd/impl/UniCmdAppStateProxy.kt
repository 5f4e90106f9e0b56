/*
 * Holds the app-state hook set at init and answers whether the app is in the background, reporting
 * false when no hook is set.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

object UniCmdAppStateProxy {
    private var appStateProxy: IUniCmdAppStateProxy? = null
    fun initAppStateProxy(proxy: IUniCmdAppStateProxy?) {
        appStateProxy = proxy
        if (appStateProxy == null) {
            UniCmdLog.i("UniCmdAppStateProxy", "initAppStateProxy null")
        }
    }

    fun isAppBackground(): Boolean {
        return appStateProxy?.isBackground() ?: false
    }
}
