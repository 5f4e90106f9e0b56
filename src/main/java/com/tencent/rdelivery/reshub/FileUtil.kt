package com.tencent.rdelivery.reshub

import com.tencent.garlaria.reshub.net.readInChunks
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

object FileUtil {

    private val fileLocks = ConcurrentHashMap<String, ReadWriteLock>()

    /** One lock per path, shared by every caller that walks or changes that file. */
    @JvmStatic
    fun getFileLock(path: String): ReadWriteLock = fileLocks.getOrPut(path) { ReentrantReadWriteLock() }

    /** The file's MD5 as lower-case hex, or null when there is no such file. */
    @JvmStatic
    fun md5(path: String): String? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input -> readInChunks(input) { len, buffer -> digest.update(buffer, 0, len) } }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun checkMd5Equal(path: String, md5: String): Boolean = md5.isNotEmpty() && md5.equals(md5(path), true)

    @JvmStatic
    fun delete(file: File, recursive: Boolean): Boolean =
        if (recursive) file.deleteRecursively() else file.delete()
}
