/*
 * Tracks whether the app is in the foreground by registering as activity and component callbacks
 * on the Application, and passes each event on to the registered IActivityStateCallback listeners.
 * Started activities add their hash codes to a list and stopped activities remove them. An empty
 * list means background and a non-empty list means foreground, and onTrimMemory at the UI-hidden
 * or background level forces background. Listeners get onForeground or onBackground only when the
 * state actually changes. init must run before any event is received.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.applifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

/**
 * App 生命周期监听。类似ProcessLifecycleOwner，可监听App的前后台切换。
 *
 * @see android.arch.lifecycle.ProcessLifecycleOwner
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
internal object AppLifecycleMonitor : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Event codes passed to notify: 1 to 6 stand for activity lifecycle steps, and 7 and 8 for
     * app-wide foreground and background transitions.
     */
    private const val ACTIVITY_ON_CREATE = 1
    private const val ACTIVITY_ON_START = 2
    private const val ACTIVITY_ON_RESUME = 3
    private const val ACTIVITY_ON_PAUSE = 4
    private const val ACTIVITY_ON_STOP = 5
    private const val ACTIVITY_ON_DESTROY = 6
    private const val FOREGROUND = 7
    private const val BACKGROUND = 8

    private const val TAG = "AppLifecycleMonitor"

    private const val APP_STATE_UNKNOWN = 0
    private const val APP_STATE_FOREGROUND = 1
    private const val APP_STATE_BACKGROUND = 2

    private const val INIT_HASH = 0

    /**
     * Log labels indexed by the APP_STATE_ values, so those values must stay 0, 1 and 2.
     */
    private val APP_STATE_DESC = ArrayList<String>().apply {
        add("unknown")
        add("foreground")
        add("background")
    }

    private var lastAppState = APP_STATE_UNKNOWN
    private var application: Application? = null

    /**
     * A listener added twice is kept once, and because iteration walks a snapshot, listeners may
     * register or unregister during a dispatch without breaking the loop.
     */
    private val callbackSet: CopyOnWriteArraySet<IActivityStateCallback> = CopyOnWriteArraySet()
    private val mainLooper: Looper = Looper.getMainLooper()
    private val handler = Handler(mainLooper)

    /**
     * Hash codes of activities that have started but not yet stopped. Duplicates are allowed, and
     * each stop removes one matching entry.
     */
    private val foregroundActivityList = ArrayList<Int>()

    /**
     * Weak references, so remembering the latest activity never keeps it from being collected.
     */
    var lastResumeActivityRef: WeakReference<Activity>? = null
    var lastStopActivityRef: WeakReference<Activity>? = null
    var lastStartActivityRef: WeakReference<Activity>? = null

    /**
     * Runs setup on the main thread, posting it through the main-looper handler when called from
     * another thread.
     */
    @JvmStatic
    @UiThread
    fun init(application: Application) {
        if (isInMainThread()) {
            realInit(application)
        } else {
            handler.post {
                realInit(application)
            }
        }
    }

    private fun isInMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    @JvmStatic
    fun register(callback: IActivityStateCallback) {
        callbackSet.add(callback)
    }

    @JvmStatic
    fun unRegister(callback: IActivityStateCallback) {
        callbackSet.remove(callback)
    }

    @JvmStatic
    fun clear() {
        callbackSet.clear()
    }

    val isCurrentForeground: Boolean
        get() {
            return lastAppState == APP_STATE_FOREGROUND
        }

    private fun clearAllForegroundActivity() {
        foregroundActivityList.clear()
        updateAppState(APP_STATE_BACKGROUND)
    }

    private fun realInit(application: Application) {
        // Setting up again with the same Application is refused. A different Application makes the
        // monitor detach from the previous one first, so events are not received twice.
        if (application == AppLifecycleMonitor.application) {
            SGLogger.e(TAG, "init error when has init before.")
            return
        }

        AppLifecycleMonitor.application?.run {
            this.unregisterActivityLifecycleCallbacks(this@AppLifecycleMonitor)
            this.unregisterComponentCallbacks(this@AppLifecycleMonitor)
        }

        AppLifecycleMonitor.application = application

        // Seeds the state from the current list. With an empty list the state moves from unknown
        // to background, and any listeners already registered get onBackground.
        updateAppForegroundState(INIT_HASH, false)
        SGLogger.d(TAG, "realInit, appState: ${APP_STATE_DESC[lastAppState]}")

        application.registerActivityLifecycleCallbacks(this)
        application.registerComponentCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        notify(activity, ACTIVITY_ON_CREATE)
    }

    override fun onActivityStarted(activity: Activity) {
        lastStartActivityRef = WeakReference(activity)
        // The list is updated before listeners are notified, so for the first visible activity
        // onForeground arrives before onStart.
        updateAppForegroundState(activity.hashCode(), true)
        notify(activity, ACTIVITY_ON_START)
    }

    override fun onActivityResumed(activity: Activity) {
        lastResumeActivityRef = WeakReference(activity)
        notify(activity, ACTIVITY_ON_RESUME)
    }

    override fun onActivityPaused(activity: Activity) {
        notify(activity, ACTIVITY_ON_PAUSE)
    }

    override fun onActivityStopped(activity: Activity) {
        lastStopActivityRef = WeakReference(activity)
        // Likewise, the last stop triggers onBackground before onStop. Example: starting A,
        // starting B, then stopping A leaves one entry and stays foreground; stopping B empties
        // the list and reports background once.
        updateAppForegroundState(activity.hashCode(), false)
        notify(activity, ACTIVITY_ON_STOP)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        notify(activity, ACTIVITY_ON_DESTROY)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {

    }

    /**
     * Only the UI-hidden and background trim levels are taken to mean the app is hidden; other
     * levels leave the state unchanged.
     */
    override fun onTrimMemory(level: Int) {
        val appState = if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
                || level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            APP_STATE_BACKGROUND
        } else {
            APP_STATE_UNKNOWN
        }

        if (appState == APP_STATE_BACKGROUND) {
            SGLogger.d(TAG, "onTrimMemory, appState: ${APP_STATE_DESC[appState]}, level: $level")
            clearAllForegroundActivity()
        }
    }

    private fun updateAppForegroundState(hashCode: Int, isAdd: Boolean) {
        if (isAdd) {
            foregroundActivityList.add(hashCode)
        } else {
            // 此处需要移除 0 值，防止 foregroundActivityList 一直有值，导致前后台状态错乱
            foregroundActivityList.remove(hashCode)
            foregroundActivityList.remove(INIT_HASH)
        }

        updateAppState(if (foregroundActivityList.isEmpty()) {
            APP_STATE_BACKGROUND
        } else {
            APP_STATE_FOREGROUND
        })
    }

    /**
     * Notifies only on a real change, so a repeated background update, such as a trim after the
     * last stop, sends no extra callback. The log line runs on every call.
     */
    private fun updateAppState(appState: Int) {
        val oldAppState: Int = lastAppState
        if (appState != oldAppState) {
            lastAppState = appState
            if (lastAppState == APP_STATE_FOREGROUND) {
                notify(null, FOREGROUND)
            } else if (lastAppState == APP_STATE_BACKGROUND) {
                notify(null, BACKGROUND)
            }
        }

        SGLogger.d(TAG, "updateAppState, ${APP_STATE_DESC[oldAppState]}-->${APP_STATE_DESC[lastAppState]}, curForeCount: ${foregroundActivityList.size}")
    }

    private fun notify(activity: Activity?, type: Int) {
        for (callback in callbackSet) {
            callback.notify(activity, type)
        }
    }

    /**
     * Maps an event code to the listener method. Foreground and background events carry no
     * activity, and codes outside 1 to 8 are ignored.
     */
    private fun IActivityStateCallback.notify(activity: Activity?, type: Int) {
        when (type) {
            ACTIVITY_ON_CREATE -> {
                onCreate(activity)
            }
            ACTIVITY_ON_START -> {
                onStart(activity)
            }
            ACTIVITY_ON_RESUME -> {
                onResume(activity)
            }
            ACTIVITY_ON_PAUSE -> {
                onPause(activity)
            }
            ACTIVITY_ON_STOP -> {
                onStop(activity)
            }
            ACTIVITY_ON_DESTROY -> {
                onDestroy(activity)
            }
            FOREGROUND -> {
                onForeground()
            }
            BACKGROUND -> {
                onBackground()
            }
        }
    }

    /**
     * Drops listeners and returns to the unknown state but stays registered with the Application
     * and keeps it, so a later init with the same Application is still refused.
     */
    fun reset() {
        callbackSet.clear()
        lastAppState = 0
        lastResumeActivityRef = null
        lastStopActivityRef = null
        lastStartActivityRef = null
        foregroundActivityList.clear()
    }

}
