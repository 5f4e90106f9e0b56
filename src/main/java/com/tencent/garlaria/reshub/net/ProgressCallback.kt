package com.tencent.garlaria.reshub.net

/**
 * Told how many bytes have arrived out of the total.
 */
fun interface ProgressCallback {
    fun onProgress(receivedSize: Long, totalSize: Long)
}
