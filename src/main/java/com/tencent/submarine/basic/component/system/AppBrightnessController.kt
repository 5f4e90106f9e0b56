/*
 * Overrides screen brightness on each tracked Activity window without changing the system setting.
 * initObserver registers lifecycle callbacks that track created Activities, and a content observer
 * on the system brightness setting. setBrightness writes a value to every tracked window and
 * remembers it for Activities created later. A change to the system setting clears the stored
 * value, resets each window to follow the system and notifies the registered Runnables.
 * getBrightness returns the stored value, or else the system setting divided by the device
 * maximum.
 */
package com.tencent.submarine.basic.component.system

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import com.tencent.qqlive.utils.ListenerMgr
import com.tencent.submarine.basic.log.QQLiveLog

/**
 * 调节窗口亮度类，调节指定Activity的亮度，而不改变全局的设置
 */
object AppBrightnessController {
    private const val TAG = "AppBrightnessController"

    // 默认系统亮度值
    private const val DEFAULT_BRIGHTNESS = 127

    private const val MAX_BRIGHTNESS = 255

    /**
     * The no-argument Handler binds to the looper of the thread that first touches this object, so
     * onChange runs there, and that thread must have a looper.
     */
    private val brightnessObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            QQLiveLog.i(TAG, "onBrightness changed selfChanged=$selfChange")
            // Resetting to -1 makes getBrightness fall back to the system value and stops new
            // Activities from getting an override.
            appBrightnessDegree = -1f
            restoreSystemBrightness()
            listenerMgr.startNotify{
                it.run()
            }
        }
    }

    // 调节的指定窗口亮度
    private var appBrightnessDegree = -1f

    // 全局app的application引用
    // 默认应用保证不会销毁, 所以不担心内存泄露
    private var application: Application? = null

    // 管理所有监听系统设置亮度的回调函数
    private val listenerMgr = ListenerMgr<Runnable>()

    // 系统设置允许设置的亮度值最大值
    private var maxBrightness = -1

    // 需要监听指定activity, 来设置亮度(每次切换Activity都要重新设置)
    private val activities = HashSet<Activity>()

    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only Activities created after initObserver are tracked, so setBrightness never
            // reaches ones that already existed.
            activities.add(activity)
            QQLiveLog.i(TAG, "onActivityCreated activity=$activity")
            // Reapplies a stored override so a newly created Activity matches the others.
            if (appBrightnessDegree != -1f) {
                setActivityBrightness(activity, appBrightnessDegree)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            QQLiveLog.i(TAG, "onActivityCreated activity=$activity")
        }

        override fun onActivityResumed(activity: Activity) {
            QQLiveLog.i(TAG, "onActivityCreated activity=$activity")
        }

        override fun onActivityStarted(activity: Activity) {
            QQLiveLog.i(TAG, "onActivityCreated activity=$activity")
        }

        override fun onActivityStopped(activity: Activity) {
            QQLiveLog.i(TAG, "onActivityCreated activity=$activity")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            QQLiveLog.i(TAG, "onActivityDestroyed activity=$activity")
        }
    }

    /**
     * Set once by initObserver; any later call returns without effect, whatever Application it
     * passes.
     */
    var isInitObserver = false

    fun getBrightness(): Float {
        // 有使用过本类来修改亮度，则使用保存的值
        if (appBrightnessDegree != -1f) {
            return appBrightnessDegree
        } else {
            var sysBrightness = DEFAULT_BRIGHTNESS
            application?.run {
                try {
                    sysBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, DEFAULT_BRIGHTNESS)
                } catch (e: Exception) {
                    QQLiveLog.e(TAG, "getBrightness exception:$e")
                }
            }
            // For example, a system value of 127 with a maximum of 255 gives about 0.498; without
            // an application, the default of 127 is used.
            return sysBrightness * 1f / getMax()
        }
    }

    fun register(callback: Runnable) {
        listenerMgr.register(callback)
    }

    fun unregister(callback: Runnable) {
        listenerMgr.unregister(callback)
    }

    /**
     * A null argument returns before the flag is set, so a later call with a real Application
     * still initializes.
     */
    fun initObserver(param: Application?) {
        if (param == null) {
            return
        }
        if (isInitObserver) {
            return
        }
        application = param
        isInitObserver = true
        application?.run {
            registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            if (contentResolver != null) {
                contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver)
            }
        }
    }

    /**
     * Only tracked, non-finishing Activities change now; degree is not range-checked, and storing
     * -1 here reads back as no override.
     */
    fun setBrightness(degree: Float) {
        for (activity in activities) {
            setActivityBrightness(activity, degree)
        }
        // 保存设置的值, 在Activity切换时初始化使用
        appBrightnessDegree = degree
    }

    /**
     * Reads the platform's config_screenBrightnessSettingMaximum through Resources.getSystem and
     * caches it. If the identifier is missing or the read throws, it returns 255 without caching,
     * so the lookup repeats on the next call.
     */
    private fun getMax(): Int {
        if (maxBrightness != -1) {
            return maxBrightness
        }
        try {
            val resources = Resources.getSystem()
            val intId = resources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
            if (intId != 0) {
                maxBrightness = resources.getInteger(intId)
                return maxBrightness
            }
        } catch (e: java.lang.Exception) {
            QQLiveLog.d("BaseRecyclerTabWidget", e.toString())
        }
        return MAX_BRIGHTNESS
    }

    private fun restoreSystemBrightness() {
        for (activity in activities) {
            setActivityBrightness(activity, -1f)
        }
    }

    /**
     * Reads, modifies and writes back the attributes, because the window picks up the change only
     * when its attributes are set again.
     */
    private fun setActivityBrightness(activity: Activity, degree: Float) {
        if (!activity.isFinishing) {
            val window = activity.window
            val attributes = window.attributes
            attributes.screenBrightness = degree
            window.attributes = attributes
        }
    }
}
