/*
 * Tracks whether the app is in the foreground by counting started activities, and tells registered
 * callbacks when that state changes. The manager owns one LifecycleCallback, which init wires to
 * the application once. The callback counts activity starts and stops and treats pre-create,
 * activity results and new intents as foreground signals. On a change it calls back into the
 * manager, which notifies appStateCallbacks under the class lock. The state starts as unknown and
 * is seeded from process importance at init; after that it changes only when updateAppState sees a
 * different value.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import com.tencent.qmethod.monitor.PMonitor
import com.tencent.qmethod.pandoraex.api.ActivityExtendLifeCycle
import com.tencent.qmethod.pandoraex.api.IAppStateManager
import com.tencent.qmethod.pandoraex.core.PLog
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object PMonitorAppStateManager : IAppStateManager, IAppStateInit {

    /**
     * Read by refreshTopActivity on every pre-create, start and resume; while it is false,
     * topActivityRef keeps whatever it last held.
     */
    var enableTopActivity: Boolean = false
    /**
     * Weak, so the manager does not keep a finished activity alive; getTopActivity returns null
     * once the activity is collected.
     */
    private var topActivityRef: WeakReference<Activity>? = null
    fun getTopActivity(): Activity? {
        return topActivityRef?.get()
    }

    /**
     * Makes sure the lifecycle callback is wired to the application only once, even when several
     * callers run init at the same time.
     */
    private val hadInit = AtomicBoolean()
    /**
     * Guarded by the class lock in register, unRegister and both notifier lambdas, so callbacks
     * are invoked while that lock is held.
     */
    private val appStateCallbacks = ArrayList<IAppStateCallback>()

    private val lifecycleCallback =
        LifecycleCallback(
            onForeground = {
                synchronized(PMonitorAppStateManager::class.java) {
                    appStateCallbacks.forEach {
                        it.onForeground()
                    }
                }
            },

            onBackground = {
                synchronized(PMonitorAppStateManager::class.java) {
                    appStateCallbacks.forEach {
                        it.onBackground()
                    }
                }
            }
        )

    override fun init() {
        if (hadInit.compareAndSet(false, true)) {
            // The config context is the Application that receives the lifecycle and component
            // registrations.
            lifecycleCallback.init(PMonitor.getConfig().context)
        }
    }

    override fun isAppOnForeground(): Boolean {
        // Reports the last computed state, so it returns false before init, while the state is
        // still unknown.
        return lifecycleCallback.isCurrentForeground()
    }

    override fun register(callback: IAppStateCallback) {
        synchronized(PMonitorAppStateManager::class.java) {
            // Duplicates are found with equals and ignored, so each callback hears a change at
            // most once.
            if (!appStateCallbacks.contains(callback)) {
                appStateCallbacks.add(callback)
            }
        }
    }

    private fun unRegister(appStateCallback: IAppStateCallback) {
        synchronized(PMonitorAppStateManager::class.java) {
            appStateCallbacks.remove(appStateCallback)
        }
    }

    internal class LifecycleCallback(
        private val onForeground: (() -> Unit)? = null,
        private val onBackground: (() -> Unit)? = null
    ) : Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2, ActivityExtendLifeCycle {

        /**
         * Started minus stopped activities, where a stop is subtracted only if its activity was in
         * countedActivities.
         */
        private var foregroundCount = AtomicInteger(0)
        /**
         * Activities whose start was counted. One started before init is not in it, so its stop is
         * not counted either.
         */
        private val countedActivities = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
        private var lastAppState = APP_STATE_UNKNOWN
        /**
         * Set only by init and cleared by the next start or stop, so only the first stop after
         * init may check process importance.
         */
        private var checkAppStateOnActivityStop = false

        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            refreshTopActivity(activity)
            // Creating an activity counts as a foreground signal even before any start has been
            // counted.
            updateAppState(APP_STATE_FOREGROUND)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            refreshTopActivity(activity)
            countedActivities.add(activity)
            foregroundCount.incrementAndGet()
            if (foregroundCount.get() < 0) {
                foregroundCount.set(0)
            }
            PLog.d("LifecycleCallback", "onActivityStarted, foregroundCount: " + foregroundCount.get())

            // Only the first counted start reports foreground, as when the count goes from 0 to 1;
            // a count going from 1 to 2 changes nothing.
            if (foregroundCount.get() <= 1) {
                updateAppState(APP_STATE_FOREGROUND)
            }

            if (checkAppStateOnActivityStop) {
                checkAppStateOnActivityStop = false
            }
        }

        override fun onActivityResumed(activity: Activity) {
            refreshTopActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // Removal from the set decides the decrement, so a second stop of the same activity
            // without a new start does not lower the count again.
            if (countedActivities.remove(activity)) {
                foregroundCount.decrementAndGet()
            }
            PLog.d("LifecycleCallback", "onActivityStopped, foregroundCount: " + foregroundCount.get())

            // When the last counted activity stops (count 1 to 0), the app goes to background. The
            // exception is the first stop after init while ActivityManager still marks the process
            // as foreground.
            if (foregroundCount.get() <= 0) {
                val appState = if (checkAppStateOnActivityStop && isCurrentAppOnForeground(activity.applicationContext)) {
                    APP_STATE_FOREGROUND
                } else APP_STATE_BACKGROUND
                // Both branches reset the count to zero, so later starts count up from zero
                // whatever the result.
                if (appState == APP_STATE_FOREGROUND) {
                    foregroundCount.set(0)
                } else {
                    foregroundCount.set(0)
                }

                updateAppState(appState)
            }

            if (checkAppStateOnActivityStop) {
                checkAppStateOnActivityStop = false
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onConfigurationChanged(newConfig: Configuration) {
        }

        override fun onLowMemory() {
        }

        override fun onTrimMemory(level: Int) {
        }

        override fun beforeOnResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
            // Activity results and new intents, received through ActivityExtendLifeCycle, are
            // treated as foreground signals.
            updateAppState(APP_STATE_FOREGROUND)
        }

        override fun beforeOnNewIntent(activity: Activity?, intent: Intent?) {
            updateAppState(APP_STATE_FOREGROUND)
        }

        fun init(application: Application) {
            // lastAppState is unknown only before the first init, so a repeated init logs an error
            // and returns without registering again.
            if (lastAppState != APP_STATE_UNKNOWN) {
                PLog.e("LifecycleCallback", "init error when lastAppState is not unknown.")
                return
            }

            // The starting state comes from process importance, because activities started before
            // init were never counted.
            val isCurrentForegroundOnInit = isCurrentAppOnForeground(application)
            val appState = if (isCurrentForegroundOnInit) {
                APP_STATE_FOREGROUND
            } else {
                APP_STATE_BACKGROUND
            }

            // The count starts at zero even if activities are already visible; the flag lets the
            // first stop check importance again instead of trusting that count.
            foregroundCount.set(INIT_VALUE)
            checkAppStateOnActivityStop = true
            // Moving from unknown always counts as a change, so callbacks registered by now get
            // onForeground or onBackground here.
            updateAppState(appState)
            PLog.d("LifecycleCallback", "realInit, appState: " + APP_STATE_DESC[appState] +
                    ", foregroundCount: " + foregroundCount.get())

            application.registerActivityLifecycleCallbacks(this)
            application.registerComponentCallbacks(this)
            MethodMonitor.registerImplClass(this)
        }

        private fun refreshTopActivity(activity: Activity) {
            if (PMonitorAppStateManager.enableTopActivity) {
                topActivityRef = WeakReference(activity)
            }
        }

        private fun updateAppState(appState: Int) {
            val preAppState = lastAppState
            val preActiveCount = foregroundCount.get()

            // Callbacks fire only on a change: foreground followed by foreground does nothing,
            // while foreground followed by background calls onBackground once.
            if (appState != lastAppState) {
                lastAppState = appState
                if (isCurrentForeground()) {
                    onForeground?.invoke()
                } else {
                    onBackground?.invoke()
                }
            }

            PLog.d("LifecycleCallback", "updateAppState, preAppState: " + APP_STATE_DESC[preAppState] +
                    ", curAppState: " + APP_STATE_DESC[lastAppState] +
                    ", preForeCount: " + preActiveCount + ", curForeCount: " + foregroundCount.get())
        }

        fun isCurrentForeground(): Boolean {
            return lastAppState == APP_STATE_FOREGROUND
        }

        /**
         * Any failure, including a null context or a failed system service call, gives false.
         */
        private fun isCurrentAppOnForeground(context: Context?): Boolean {
            return try {
                if (context != null) {
                    val myPid = Process.myPid()
                    val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val appProcesses = activityManager.runningAppProcesses
                    // the last process entry with this pid decides the result
                    var isForeground = false
                    appProcesses?.filterTo(ArrayList()) { it != null && it.pid == myPid }
                            ?.forEach {
                                // Foreground needs both the foreground importance level and an
                                // importance reason code of zero.
                                isForeground = it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                        it.importanceReasonCode == 0
                            }
                    isForeground
                } else {
                    false
                }
            } catch (e: Throwable) {
                false
            }
        }

        companion object {
            /**
             * Indexed by the APP_STATE values 0, 1 and 2, so the order of these entries must match
             * those values.
             */
            private val APP_STATE_DESC = arrayListOf("unknown", "foreground", "background")
            private const val TAG = "LifecycleCallback"
            private const val FOREGROUND_VALUE = 1
            private const val INIT_VALUE = 0
            private const val APP_STATE_UNKNOWN = 0
            private const val APP_STATE_FOREGROUND = 1
            private const val APP_STATE_BACKGROUND = 2
        }
    }
}
