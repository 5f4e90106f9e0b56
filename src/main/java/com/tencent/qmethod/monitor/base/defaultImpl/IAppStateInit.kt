/*
 * Starts app state tracking and adds callbacks for state changes.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

interface IAppStateInit {
    fun init()
    fun register(callback: IAppStateCallback)
}
