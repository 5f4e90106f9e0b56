/*
 * Passes network probing and network-type queries on to an optional injected proxy. When no proxy
 * is set, it answers 0 or a failed probe instead. It also estimates device sleep by noticing when
 * a timer wakes up much later than asked. initNetProbeProxy stores the proxy and, 15 seconds
 * later, starts initWakeUpChecker, whose loop writes lastSleepPeriod and lastWakeUpTime for the
 * two getters to read. isAppInactive and isDeviceIdleMode query lazily obtained system services on
 * API 23 and above, and report false otherwise or on error.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.tencent.raft.raftframework.RAFT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object UniCmdNetProbeProxy : IUniCmdNetProbeProxy {
    private const val TAG = "UniCmdNetProbeProxy"
    /** 检查 间隔 */
    private const val CHECK_INTERVAL = 10000L
    /** 超过差值，这里设为5秒 */
    private const val CHECK_DIFF = 5 *1000
    /** 初始化延时 */
    private const val CHECKER_INIT_DELAY = 15000L

    // 最近一次检测到的休眠时长
    private var lastSleepPeriod = 0L
    // 最近一次检测到唤醒的时间
    private var lastWakeUpTime = 0L

    /**
     * Null below API 23, without a context, or if the lookup throws; the lazy delegate caches that
     * null for the life of the process.
     */
    private val powerManager by lazy {
        var pWrk: PowerManager? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pWrk = RAFT.getContext()?.getSystemService(Context.POWER_SERVICE) as PowerManager?
            }
        } catch (ex: Throwable) {
            UniCmdLog.e(TAG, "powerManager err:$ex")
        }
        pWrk
    }

    private val usageStatsManager by lazy {
        var uWrk: UsageStatsManager? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uWrk = RAFT.getContext()?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
            }
        } catch (ex: Throwable) {
            UniCmdLog.e(TAG, "usageStatsManager err:$ex")
        }
        uWrk
    }

    private val packageName by lazy {
        RAFT.getContext()?.packageName
    }

    /**
     * Delegate set by initNetProbeProxy; while null, getNetType returns 0 and probe fails at once.
     */
    private var uniCmdNetProbeProxy: IUniCmdNetProbeProxy? = null

    /**
     * 定时任务监测系统是否唤醒了
     */
    internal fun initWakeUpChecker() {
        try {
            UniCmdLog.i(TAG, "initWakeUpChecker")
            // The loop runs until the executor's scope is cancelled; the inner catch keeps one
            // failed pass from ending it.
            UniCmdExecutor.getCoroutineScope().launch {
                while (isActive) {
                    try {
                        val beforeCheckTime = UniCmdTimeUtil.getCurTime()
                        delay(CHECK_INTERVAL)
                        // Example: if the 10000 ms delay actually took 18000 ms, diff is 8000,
                        // which exceeds 5000 and is recorded as the sleep period; 14000 ms gives
                        // 4000 and is ignored.
                        val diff = UniCmdTimeUtil.getElapsedTimeFrom(beforeCheckTime) - CHECK_INTERVAL
                        if (diff > CHECK_DIFF) { // 超过阈值，认为刚唤醒
                            UniCmdLog.i(TAG, "just woke up, sleep period:${diff/1000}s")
                            lastSleepPeriod = diff
                            lastWakeUpTime = UniCmdTimeUtil.getCurTime()
                        }
                    } catch (ex: Throwable) {
                        UniCmdLog.e(TAG, "WakeUpChecker inner err:$ex")
                    }
                }
                UniCmdLog.i(TAG, "WakeUpChecker shutdown")
            }
        } catch (ex: Throwable) {
            UniCmdLog.e(TAG, "WakeUpChecker err:$ex")
            // Reached only if launching the coroutine itself throws, so the getters then report no
            // sleep.
            lastWakeUpTime = 0
            lastSleepPeriod = 0
        }
    }

    /**
     * 当前应用活动期的时长
     */
    fun getAppWakeUpPeriod() : Long {
        // Stays 0 until the first detected wake-up, so this returns 0 before any sleep has been
        // seen.
        return if (lastWakeUpTime > 0) {
            UniCmdTimeUtil.getElapsedTimeFrom(lastWakeUpTime)
        } else {
            0
        }
    }

    /**
     * 获取最近一次的休眠时长
     * @return ms
     */
    fun getLastSleepPeriod() : Long {
        return lastSleepPeriod
    }

    override fun getNetType() = uniCmdNetProbeProxy?.getNetType() ?: 0

    fun initNetProbeProxy(uniCmdNetProbeProxy: IUniCmdNetProbeProxy?) {
        this.uniCmdNetProbeProxy = uniCmdNetProbeProxy
        if (uniCmdNetProbeProxy == null) {
            UniCmdLog.i(TAG, "initNetProbeProxy: uniCmdNetProbeProxy is null")
        }
        // 初始化应用休眠监测任务
        CoroutineScope(Dispatchers.Main).launch {
            // Each call to initNetProbeProxy schedules its own checker after this delay.
            delay(CHECKER_INIT_DELAY)
            initWakeUpChecker()
        }
    }

    /**
     * 是否处于应用资源省电模式，6+
     */
    fun isAppInactive(): Boolean {
        try {
            if (packageName != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The null check above is on the lazy value, so the !! cannot fail here.
                    return usageStatsManager?.isAppInactive(packageName!!) ?: false
                }
            }
        } catch (ex: Throwable) {
            UniCmdLog.e(TAG, "isAppInactive err:$ex")
        }
        return false
    }

    /**
     * 是否处于设备深度省电模式，6+
     */
    fun isDeviceIdleMode(): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return powerManager?.isDeviceIdleMode ?: false
            }
        } catch (ex: Throwable) {
            UniCmdLog.e(TAG, "isDeviceIdleMode err:$ex")
        }
        return false
    }

    override fun probe(scene: String, callback: IUniCmdNetProbeCallback) {
        // With no delegate, the callback is invoked synchronously with 0 and false.
        uniCmdNetProbeProxy?.probe(scene, callback) ?: callback.onProbeFinish(0, false)
    }
}
