package com.tencent.qmethod.monitor.base.defaultImpl

/**
 * The app-state source behind [PMonitorAppStateManagerWrap]: the monitor's own lifecycle tracker
 * ([PMonitorAppStateManager]), with its errors handed to the listener that is set.
 */
object BumblebeeAppStateManager {

    @Volatile
    private var exceptionListener: ExceptionListener? = null

    fun setExceptionListener(listener: ExceptionListener?) {
        exceptionListener = listener
    }

    fun init() {
        try {
            PMonitorAppStateManager.init()
        } catch (e: Throwable) {
            exceptionListener?.onException("init", e) ?: throw e
        }
    }

    val appState: AppStateInfo
        get() = AppStateInfo(
            if (PMonitorAppStateManager.isAppOnForeground()) AppStateInfo.STATE_FOREGROUND
            else AppStateInfo.STATE_BACKGROUND
        )

    fun register(callback: IAppStateCallback) {
        PMonitorAppStateManager.register(callback)
    }
}
