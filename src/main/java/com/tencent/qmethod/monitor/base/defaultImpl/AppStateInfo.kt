package com.tencent.qmethod.monitor.base.defaultImpl

/**
 * The app's state as the app-state manager last saw it: [STATE_FOREGROUND] or [STATE_BACKGROUND].
 */
class AppStateInfo(val state: Int) {

    companion object {
        const val STATE_FOREGROUND = 1
        const val STATE_BACKGROUND = 2
    }
}
