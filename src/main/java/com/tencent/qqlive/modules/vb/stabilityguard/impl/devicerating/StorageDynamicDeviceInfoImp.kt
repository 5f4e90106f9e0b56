/*
 * Reports free space on the data partition and this process's cumulative I/O from /proc/self/io.
 * processIoStat sums rchar and wchar into a byte total and syscr and syscw into a call count, then
 * returns them as a pair.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating

import android.os.Environment
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils
import java.io.File

/**
 * @描述 ：存储dynamic device info具体实现
 */
internal class StorageDynamicDeviceInfoImp : StorageDynamicDeviceInfo {
    /**
     * Returns 0 when the data directory is null.
     */
    override val freeSpace: Long
        get() = (Environment.getDataDirectory()?.freeSpace ?: 0L);
    override val processIoStat: Pair<Long, Long>
        /**
         * 获取app读写字节数与读写系统调用次数
         */
        get() {
            var charBytes = 0L;
            var syscallCount = 0L;
            try {
                val ioStat = File("/proc/self/io");
                // Lines look like "rchar: 12345". The key is the text before ": " and the value is
                // the trimmed rest, and a line with nothing after the separator is skipped.
                IOUtils.readProcFileAsString(ioStat)?.let { content ->
                    val lines = content.trim().split("\n");
                    loop@ for (line in lines) {
                        SGLogger.i("DeviceInfoTypeS", "line:$line");
                        val idx = line.indexOf(": ");
                        if (idx > 0 && idx < (line.length - 1)) {
                            val key = line.substring(0, idx).trim();
                            val value = line.substring(idx + 1).trim();
                            when (key) {
                                "rchar" -> {
                                    charBytes += value.toLong();
                                }
                                "wchar" -> {
                                    charBytes += value.toLong();
                                }
                                "syscr" -> {
                                    syscallCount += value.toLong();
                                }
                                "syscw" -> {
                                    syscallCount += value.toLong();
                                    // syscw follows rchar, wchar and syscr in the kernel's layout
                                    // of this file, so the remaining lines are not read.
                                    break@loop;
                                }
                                else -> {}
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A non-numeric value stops parsing here, but the sums added so far are still
                // returned.
                e.printStackTrace();
            }
            return Pair(charBytes, syscallCount);
        }
}
