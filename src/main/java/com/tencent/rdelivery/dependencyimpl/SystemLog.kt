/*
 * Routes AbsLog calls to android.util.Log, picking the Log method that matches each of the five
 * handled levels; any other Level value falls into the empty else branch and is dropped. The two
 * overrides differ only in passing the throwable on, so Logcat also prints its stack trace.
 */
package com.tencent.rdelivery.dependencyimpl

import android.util.Log
import com.tencent.rdelivery.dependency.AbsLog

class SystemLog : AbsLog() {
    override fun log(tag : String, logLevel : Level, msg : String) {
        when (logLevel) {
            Level.VERBOSE -> {
                Log.v(tag, msg)
            }
            Level.DEBUG -> {
                Log.d(tag, msg)
            }
            Level.INFO -> {
                Log.i(tag, msg)
            }
            Level.WARN -> {
                Log.w(tag, msg)
            }
            Level.ERROR -> {
                Log.e(tag, msg)
            }
            else -> {

            }
        }
    }

    /**
     * Uses the same level mapping as the three-argument overload, so a level added to one when
     * must be added to the other.
     */
    override fun log(tag : String, logLevel : Level, msg : String, throwable : Throwable) {
        when (logLevel) {
            Level.VERBOSE -> {
                Log.v(tag, msg, throwable)
            }
            Level.DEBUG -> {
                Log.d(tag, msg, throwable)
            }
            Level.INFO -> {
                Log.i(tag, msg, throwable)
            }
            Level.WARN -> {
                Log.w(tag, msg, throwable)
            }
            Level.ERROR -> {
                Log.e(tag, msg, throwable)
            }
            else -> {

            }
        }
    }
}
