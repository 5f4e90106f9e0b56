/*
 * Gives empty defaults for the six per-activity events of IActivityStateCallback, so implementers
 * need handle only the app-wide foreground and background transitions.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.applifecycle

import android.app.Activity

internal interface IAppStateCallback : IActivityStateCallback {
    override fun onCreate(activity: Activity?) {
    }

    override fun onStart(activity: Activity?) {
    }

    override fun onResume(activity: Activity?) {
    }

    override fun onPause(activity: Activity?) {
    }

    override fun onStop(activity: Activity?) {
    }

    override fun onDestroy(activity: Activity?) {
    }
}
