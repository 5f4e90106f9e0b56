/*
 * Unpacks a zip archive into a destination folder with java.util.zip for the load chain. It
 * returns 0 on success and ERROR_PASSWORD or ERROR_UNZIP on failure, never throwing.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.LogDebug
import java.io.File
import java.util.zip.ZipFile

/**
 * Unpacks archives for the loads: 0 on success, else an error code.
 */
internal object ZipFileDelegate {
    const val ERROR_PASSWORD = 1
    const val ERROR_UNZIP = 2

    fun unzipFileAtPath(path: String, destination: String, overwrite: Boolean, password: String): Int {
        // java.util.zip reads no encrypted archives
        if (password.isNotEmpty()) {
            return ERROR_PASSWORD
        }
        return try {
            val root = File(destination)
            val rootPath = root.canonicalPath
            ZipFile(path).use { zip ->
                for (entry in zip.entries()) {
                    val out = File(root, entry.name)
                    val outPath = out.canonicalPath
                    // An entry whose path resolves outside the destination, such as "../a.txt",
                    // ends the whole unpack with ERROR_UNZIP. Appending the separator before
                    // comparing keeps a sibling such as "/x/unzip2" from passing as inside
                    // "/x/unzip".
                    if (outPath != rootPath && !outPath.startsWith(rootPath + File.separator)) {
                        throw IllegalStateException("entry ${entry.name} lies outside $destination")
                    }
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else if (overwrite || !out.exists()) {
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                    }
                }
            }
            0
        } catch (e: Exception) {
            LogDebug.e("ZipFileDelegate", "unzip $path failed", e)
            ERROR_UNZIP
        }
    }
}
