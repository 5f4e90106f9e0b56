/*
 * Hands app state tracking to BumblebeeAppStateManager, and leaves exception handling and a hook
 * after each foreground query to subclasses.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import com.tencent.qmethod.pandoraex.api.IAppStateManager
import com.tencent.qmethod.pandoraex.core.PLog

abstract class PMonitorAppStateManagerWrap : IAppStateInit, IAppStateManager, ExceptionListener {

    override fun init() {
        BumblebeeAppStateManager.setExceptionListener(this)
        BumblebeeAppStateManager.init()
    }

    override fun isAppOnForeground(): Boolean {
        val appState = BumblebeeAppStateManager.appState
        // every state other than 2 counts as foreground
        val isRightlyForeground = appState.state != 2
        // The hook runs after the result is fixed; if it throws, the error is logged and the
        // result is still returned.
        return isRightlyForeground.also {
            try {
                onPostCallIsAppFore(it, appState)
            } catch (e: Throwable) {
                PLog.d("PMonitorAppStateManagerWrap", "isAppOnForeground", e)
            }
        }
    }

    abstract override fun onException(message: String, exception: Throwable)

    override fun register(callback: IAppStateCallback) {
        BumblebeeAppStateManager.register(callback)
        // A new callback is told the current state at once instead of waiting for the next change,
        // and this query also runs the onPostCallIsAppFore hook.
        if (isAppOnForeground()) {
            callback.onForeground()
        } else {
            callback.onBackground()
        }
    }

    abstract fun onPostCallIsAppFore(isRightlyForeground: Boolean, stateInfo: AppStateInfo)
}
