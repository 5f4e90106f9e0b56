package com.tencent.garlaria.reshub.net

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

fun readInChunks(inputStream: InputStream, onBufferRead: (Int, ByteArray) -> Unit) {
    val buffer = ByteArray(16 * 1024)

    var length = inputStream.read(buffer)

    while (length != -1) {
        // The same buffer is reused for every chunk, so the callback must consume bytes 0 until
        // length before returning; the next read overwrites them.
        onBufferRead(length, buffer)
        length = inputStream.read(buffer)
    }
}

/**
 * Copies this stream into [file], reporting progress after each chunk.
 * On an I/O error the partial file is deleted and false is returned.
 */
fun InputStream.saveToFile(
    file: File,
    totalSize: Long,
    progressCallback: ProgressCallback
): Boolean {
    try {
        // Only an IOException deletes the partial file; an exception from the progress callback
        // propagates and leaves it.
        FileOutputStream(file).use { os ->
            var curSize = 0L
            readInChunks(this) { len, buffer ->
                os.write(buffer, 0, len)
                curSize += len
                progressCallback.onProgress(curSize, totalSize)
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        file.delete()
        return false
    }
    return true
}
