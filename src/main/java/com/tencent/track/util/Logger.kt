package com.tencent.track.util

import android.util.Log

class Logger {

    companion object {

        /**
         * Writes a debug logcat message only while DebugFlag.enabled is true; otherwise it does
         * nothing.
         */
        fun log(tag: String, message: String) {
            if (DebugFlag.enabled) {
                Log.d(tag, message)
            }
        }
    }
}
