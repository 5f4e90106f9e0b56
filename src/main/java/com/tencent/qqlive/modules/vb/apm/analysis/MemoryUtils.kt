/*
 * Reads a process's peak and current virtual memory size from its /proc status file. It does this
 * through the hidden Process.readProcLines method, found by reflection.
 */
package com.tencent.qqlive.modules.vb.apm.analysis

import android.os.Process

import com.tencent.qqlive.modules.vb.apm.service.internal.Logger

import java.lang.reflect.Method

object MemoryUtils {

    private const val TAG = "MemoryUtils"

    /**
     * 根据pid获取VmPeak和VmSize的值
     * @param pid 要查询的pid
     * @return 结果中的第一个元素为VmPeak，第二个元素为VmSize，均对应/proc/[pid]/status文件中的字段，单位字节
     */
    fun getVss(pid: Int): List<Long> {
        return try {
            val res = mutableListOf(0L, 0L)
            val method: Method = Process::class.java
                .getMethod("readProcLines", *arrayOf(String::class.java, Array<String>::class.java, LongArray::class.java))
            val path = "/proc/${pid}/status"
            val fields = arrayOf("VmPeak:", "VmSize:")
            val values = LongArray(fields.size)
            // The method is static, so the receiver is null. readProcLines fills values in the
            // same order as fields.
            method.invoke(null, path, fields, values)
            for (i in fields.indices) {
                // The status file reports kB, so for example a VmSize of 2048 becomes 2097152
                // bytes.
                res[i] = values[i] * 1024 // 转换成字节
            }
            res
        } catch (e: Exception) {
            Logger.logger?.e(TAG, e.message, e)
            // Any failure, such as the method being missing, is logged and reported as two zeros.
            // Callers therefore always get a two-element list.
            mutableListOf(0L, 0L)
        }
    }
}
