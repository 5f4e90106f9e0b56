/*
 * Exposes tracking and error reporting as JVM-static calls, so Java callers need no instance, and
 * forwards each call to TrackerHub. reportException fetches the exception listener from the hub's
 * helper and does nothing when no listener is set.
 */
package app.lanvotro

import a5.ExceptionListener
import a5.Reporter2
import a5.TrackerConfig
import a5.TrackerHub

import android.app.Activity
import android.app.Application

/**
 * Static entry points that delegate to [TrackerHub].
 */
object ErrorTracker {

    @JvmStatic
    fun getReporter(): Reporter2 {

        return TrackerHub.getReporter()
    }

    @JvmStatic
    fun init(application: Application, config: TrackerConfig){
        TrackerHub.init(application, config)
    }

    @JvmStatic
    fun trackActivity(activity: Activity, type: Int) {

        TrackerHub.trackActivity(activity, type)
    }

    @JvmStatic
    fun trackComponent(componentName: String) {
        TrackerHub.trackComponent(componentName)
    }

    @JvmStatic
    fun reportException(message: String?, throwable: Throwable?) {
        val listener: ExceptionListener? = TrackerHub.getHelper().getExceptionListener()
        // The message and throwable may both be null and are passed through unchanged.
        listener?.onException(message, throwable)
    }
}
