/*
 * Decides, from remotely configured tab values, whether requests use the unified command and which
 * default timeout they get. Every read goes through a proxy that asks VBJCETab for its current
 * implementation and falls back to the passed default when none is registered. Each value is read
 * lazily once, so the first result, real or default, is kept for the life of the process.
 * enableUniCmd also holds the feature off until a configured delay since this object's
 * initialization has passed.
 */
package com.tencent.qqlive.modules.vb.jce.impl

import android.os.SystemClock
import kotlin.jvm.JvmStatic

object VBJCETabConfig {
    private const val TAG = "VBJCETabConfig"

    /**
     * tab的KEY: USE_UNI_CMD是否使用USI_COMMAND
     */
    private const val KEY_OVB_NET_LIB_AND_JCE_USE_UNI_CMD = "vb_net_lib_and_jce_use_uni_cmd"
    /**
     * tab的KEY: USE_UNI_CMD的delay时间
     */
    private const val KEY_OVB_NET_LIB_AND_JCE_USE_UNI_CMD_DELAY =
            "vb_net_lib_and_jce_use_uni_cmd_delay"
    /**
     * tab的KEY: 网络库请求jce协议的默认超时时间
     */
    private const val KEY_OVB_NET_LIB_AND_JCE_DEF_CMD_TIMEOUT =
            "vb_net_lib_and_jce_def_cmd_timeout"
    /**
     * 自初始化起的延迟时间是否已过，过后直接使用tab值
     */
    private var isDelayFinish = false

    /**
     * 等待TAB业务注册之后再读取tab中的值，初始化获取tab的代理，如果没有注册会使用默认值
     */
    private val tabConfigImpl = object : IVBJCETabConfig {
        override fun getConfigBool(key: String, def: Boolean): Boolean {
            return VBJCETab.getTabImpl()?.getConfigBool(key, def) ?: def
        }

        override fun getConfigInt(key: String, def: Int): Int {
            return VBJCETab.getTabImpl()?.getConfigInt(key, def) ?: def
        }

        override fun getConfigString(key: String, def: String): String {
            return VBJCETab.getTabImpl()?.getConfigString(key, def) ?: def
        }
    }

    /**
     * With this default the elapsed interval, which is never negative, is always greater, so
     * enableUniCmd returns the tab value on its first call.
     */
    private const val ENABLE_UNI_CMD_DELAY_PERIOD = -1

    /**
     * 默认30s超时
     */
    private const val UNI_CMD_TIMEOUT_DEF = 30 * 1000

    internal val tabUseUniCmd: Boolean by lazy {
        val tab = tabConfigImpl.getConfigBool(KEY_OVB_NET_LIB_AND_JCE_USE_UNI_CMD, true)
        VBJCELog.i(TAG, "tabUseUniCmd:$tab")
        tab
    }
    /**
     * Compared in milliseconds against elapsedRealtime: with 5000, a call 3000 ms after init
     * returns false and one at 6000 ms returns tabUseUniCmd.
     */
    private val tabUseUniCmdDelay: Int by lazy {
        val delay = tabConfigImpl.getConfigInt(KEY_OVB_NET_LIB_AND_JCE_USE_UNI_CMD_DELAY,
                ENABLE_UNI_CMD_DELAY_PERIOD)
        VBJCELog.i(TAG, "useUniCmdDelay:$delay")
        delay
    }
    /**
     * Taken when the object is first initialized; this starts the delay window.
     */
    private val initTime = SystemClock.elapsedRealtime()

    @JvmStatic
    fun enableUniCmd(): Boolean {
        return if (!isDelayFinish) {
            val interval = SystemClock.elapsedRealtime() - initTime
            if (interval > tabUseUniCmdDelay) {
                // Latches, so later calls skip the clock check and return the cached tab value
                // directly.
                isDelayFinish = true
                tabUseUniCmd
            } else {
                false
            }
        } else {
            tabUseUniCmd
        }
    }

    @JvmStatic
    val cmdTimeoutDef: Long by lazy {
        val timeout = tabConfigImpl.getConfigInt(KEY_OVB_NET_LIB_AND_JCE_DEF_CMD_TIMEOUT,
                UNI_CMD_TIMEOUT_DEF)
        VBJCELog.i(TAG, "cmdTimeoutDef:$timeout")
        timeout.toLong()
    }
}
