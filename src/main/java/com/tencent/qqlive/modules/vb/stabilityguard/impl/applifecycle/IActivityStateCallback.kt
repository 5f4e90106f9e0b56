package com.tencent.qqlive.modules.vb.stabilityguard.impl.applifecycle

import android.app.Activity

/**
 * Told by AppLifecycleMonitor of each activity's lifecycle and of the app going to the
 * foreground or the background.
 */
interface IActivityStateCallback {
    fun onCreate(activity: Activity?)

    fun onStart(activity: Activity?)

    fun onResume(activity: Activity?)

    fun onPause(activity: Activity?)

    fun onStop(activity: Activity?)

    fun onDestroy(activity: Activity?)

    fun onForeground()

    fun onBackground()
}
