package com.tencent.tddiag.protocol

/** Callbacks of one log upload, posted on the main thread. */
interface UploadListener {
    fun onStart()

    fun onProgress(percent: Int)

    fun onSuccess()

    fun onFailure(code: Int)
}
