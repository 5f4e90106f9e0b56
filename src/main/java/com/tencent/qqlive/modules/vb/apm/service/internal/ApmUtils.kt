/*
 * Tells whether the current process is 64-bit. API 23 and later ask Process.is64Bit, API 21–22
 * infer it from the path of the art library, and older versions answer false.
 */
package com.tencent.qqlive.modules.vb.apm.service.internal

import android.content.Context
import android.os.Build
import android.os.Process

object ApmUtils {
    private const val TAG = "ApmUtils"

    private fun is64BitV21(context: Context): Boolean {
        try {
            // findLibrary is reached by reflection. Any failure is logged and gives false.
            val f = ClassLoader::class.java.getDeclaredMethod("findLibrary", String::class.java)
            f.isAccessible = true
            val res = f.invoke(context.classLoader, "art")
            // A path containing lib64 means the 64-bit runtime. A result that is not a String
            // gives false.
            if (res is String) return res.contains("lib64")
        } catch (e: Exception) {
            Logger.logger?.e(TAG, e.message, e)
        }
        return false
    }

    fun isProcess64Bit(context: Context): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> Process.is64Bit()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> is64BitV21(context)
            else -> false
        }
    }

}
