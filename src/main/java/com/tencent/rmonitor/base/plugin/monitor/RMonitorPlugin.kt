package com.tencent.rmonitor.base.plugin.monitor

import com.tencent.rmonitor.base.plugin.listener.ListenerManager

/**
 * A monitor plugin that RMonitor starts by its entrance class name.
 */
abstract class RMonitorPlugin : QAPMMonitorPlugin() {

    /**
     * The plugin's name, as in its config.
     */
    abstract fun getName(): String

    /**
     * True while the plugin is collecting.
     */
    open fun isEnabled(): Boolean = false

    /**
     * Tells the plugin state listeners the start result; code 0 is success.
     */
    protected fun notifyStart(code: Int, message: String?) {
        for (listener in ListenerManager.pluginStateListener.listenerList) {
            listener.onStartResult(getName(), code, message)
        }
    }

    protected fun notifyStop(code: Int, message: String?) {
        for (listener in ListenerManager.pluginStateListener.listenerList) {
            listener.onStopResult(getName(), code, message)
        }
    }
}
