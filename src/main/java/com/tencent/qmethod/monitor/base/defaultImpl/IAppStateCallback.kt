/*
 * Receives a notice when the app moves to foreground or background.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

interface IAppStateCallback {
    fun onForeground()
    fun onBackground()
}
