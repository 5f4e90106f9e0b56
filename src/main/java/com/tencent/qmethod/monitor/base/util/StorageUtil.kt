package com.tencent.qmethod.monitor.base.util

import android.content.Context
import android.content.SharedPreferences
import com.tencent.qmethod.monitor.PMonitor

/**
 * Values the privacy monitor keeps across runs, in the application's shared preferences.
 */
object StorageUtil {

    private const val SP_NAME = "qmethod_monitor"

    private val sp: SharedPreferences by lazy {
        PMonitor.getConfig().context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The stored value, or 0 when none is stored.
     */
    fun getLongOrZero(key: String): Long = sp.getLong(key, 0L)

    fun putLong(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }
}
