/*
 * Adds begin and end hooks for named scenes to RMonitorPlugin subclasses.
 */
package com.tencent.rmonitor.base.plugin.monitor

abstract class QAPMScenePlugin : RMonitorPlugin() {
    abstract fun beginScene(sceneName: String?, extraInfo: String?)
    abstract fun endScene(sceneName: String?, extraInfo: String?)
}
