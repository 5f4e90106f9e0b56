package com.tencent.qmethod.monitor.base.defaultImpl

/**
 * Told of an error inside the app-state manager.
 */
interface ExceptionListener {
    fun onException(message: String, exception: Throwable)
}
