/*
 * Small file helpers for the dumpers: one closes a stream and swallows any error, the other writes
 * text through a temporary file.
 */
package com.tencent.qqlive.modules.vb.apm.analysis

import java.io.Closeable
import java.io.File

object IOUtils {

    /**
     * 安全关闭流，忽略异常
     */
    fun closeQuietly(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: Exception) {
        }
    }

    fun writeFile(file: File, content: String?): Boolean {
        // 为了保证文件的完整性和可读性，先写入临时文件，再重命名为要输出的目标文件
        val tempFile = File("${file.absolutePath}_${System.nanoTime()}")
        // A null content writes an empty file. Any exception while writing makes the method return
        // false.
        return try {
            tempFile.writeText(content ?: "")
            tempFile.renameTo(file)
            true
        } catch (e: Exception) {
            false
        } finally {
            // After a successful rename the temporary path no longer exists, so this only removes
            // what is left after a failed write or rename.
            if (tempFile.exists()) {
                tempFile.delete()
            }
        }
    }
}
