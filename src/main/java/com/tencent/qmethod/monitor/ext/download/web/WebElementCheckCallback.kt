/*
 * Host hooks that supply page state to the checker and receive its verdict.
 */
package com.tencent.qmethod.monitor.ext.download.web

import android.graphics.Bitmap

interface WebElementCheckCallback {
    fun hasDownloadBtn(): Boolean

    fun getWebCapture(): Bitmap?

    fun getApkDownloadUrl(): String?

    fun onCheckResult(errorCode: Int)
}
