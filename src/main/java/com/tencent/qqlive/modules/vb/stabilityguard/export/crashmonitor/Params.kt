/*
 * Carries the crash monitor settings: a threshold for consecutive crashes, a startup time window
 * in milliseconds, a bitmask of component scopes, the app version, and debug and short-launch
 * switches. Each setting has a default that callers may overwrite, and toString prints every
 * setting on its own line.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.crashmonitor

/**
 * 崩溃监控配置参数
 */
class Params {

    companion object {
        const val SCOPE_ACTIVITY = 1
        const val SCOPE_SERVICE = 1 shl 1
        const val SCOPE_BROADCAST = 1 shl 2
        const val SCOPE_PROVIDER = 1 shl 3
        /**
         * Each scope is its own bit (1, 2, 4, 8), so scopes combine with or. SCOPE_ALL is 15, and
         * Activity plus broadcast gives 1 or 4 = 5.
         */
        const val SCOPE_ALL = SCOPE_ACTIVITY or SCOPE_SERVICE or SCOPE_BROADCAST or SCOPE_PROVIDER
    }

    /**
     * 启动过程中连续崩溃次数阈值，默认是 3
     */
    var continuesCrashCountThreshold: Int = 3


    /**
     * 启动过程中连续崩溃时间阈值，单位 ms ，默认是 5 s
     */
    var startupCrashTimeThreshold: Long = 5000


    /**
     * 作用域，取值范围：SCOPE_ACTIVITY ~ SCOPE_ALL，可支持多选，例如想监控 Activity 与 Brocast，则可配置为 SCOPE_ACTIVITY | SCOPE_BROADCAST
     */
    @CRASH_SCOPE
    var scope = SCOPE_ALL


    /**
     * 启动过程中崩溃的首个模块
     */
    var startupComponent: String? = null


    /**
     * 当前APP版本号
     */
    var appVersion: Int = -1


    /**
     * 是否打开debug模式，默认是非debug模式
     */
    var isDebug = false

    /**
     * 是否启用 ShortLaunch监控，默认不启用
     */
    var enableShortLaunchMonitor: Boolean = false

    /**
     * Writes one name=value pair per line in declaration order; a null startupComponent prints as
     * null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("continuesCrashCountThreshold=")
                .append(continuesCrashCountThreshold)
                .append("\nstartupCrashTimeThreshold=")
                .append(startupCrashTimeThreshold)
                .append("\nscope=")
                .append(scope)
                .append("\nstartupComponent=")
                .append(startupComponent)
                .append("\nappVersion=")
                .append(appVersion)
                .append("\nisDebug=")
                .append(isDebug)
                .append("\nenableShortLaunchMonitor=")
                .append(enableShortLaunchMonitor)
        return sb.toString()

    }
}
