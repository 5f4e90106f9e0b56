/*
 * Process-wide init flag, volatile so other threads see writes at once.
 */
package com.tencent.submarine.business.offlinedownload.impl

/**
 * 记录离线下载服务是否已初始化
 */
object OfflineVideoDownloadServicesHelper {

    @Volatile
    var hasInit: Boolean = false


}
