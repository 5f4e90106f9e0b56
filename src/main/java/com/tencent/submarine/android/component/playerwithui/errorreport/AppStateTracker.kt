/*
 * Keeps one process-wide record of when the app last came to the foreground and last went to the
 * background. The singleton registers its listener with AppSwitchObserver once, when it is first
 * accessed. Each switch overwrites the matching timestamp.
 */
package com.tencent.submarine.android.component.playerwithui.errorreport

import com.tencent.qqlive.utils.AppSwitchObserver
import com.tencent.submarine.basic.log.QQLiveLog

class AppStateTracker private constructor() {
    companion object {
        const val TAG = "AppStateTracker"

        /**
         * Synchronized lazy creation ensures one instance, so the listener is registered only
         * once.
         */
        val instance: AppStateTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppStateTracker()
        }
    }

    /**
     * Starts at creation time, treating the app as being in front at first access.
     */
    var appSwitchFrontTimestamp = System.currentTimeMillis()
    /**
     * Stays 0 until the first background switch after creation.
     */
    var appSwitchBackgroundTimestamp = 0L

    private val appSwitchListener = object : AppSwitchObserver.IFrontBackgroundSwitchListener {
        override fun onSwitchBackground() {
            QQLiveLog.i(TAG, "onSwitchBackground")
            appSwitchBackgroundTimestamp = System.currentTimeMillis()
        }

        override fun onSwitchFront() {
            QQLiveLog.i(TAG, "onSwitchFront")
            appSwitchFrontTimestamp = System.currentTimeMillis()
        }
    }

    init {
        AppSwitchObserver.register(appSwitchListener)
    }
}
