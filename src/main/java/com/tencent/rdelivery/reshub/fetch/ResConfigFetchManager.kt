/*
 * Decides, for one resource load request, whether a cached GarlaRia config can answer it or a
 * remote config fetch is needed. fetchConfig first calls checkPerformRemoteFetch, which may
 * already deliver the result through the callback. Only when that check returns true do the same
 * request and callback go to a FreqCachedGarlaRiaFetcher.
 */
package com.tencent.rdelivery.reshub.fetch

import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import org.json.JSONException

/**
 * 资源配置拉取管理器
 */
object ResConfigFetchManager {

    /**
     * 是否进行远端拉取RemoteConfig
     */
    private fun checkPerformRemoteFetch(req: ResLoadRequest, callback: FetcherCallback): Boolean {
        // Either global flag, a forced request or mode 4 bypasses the GarlaRia cache.
        val ignoreCache = ResHubCenter.debugForceExecuteLoadRequest || req.forceRequestRemoteConfig
            || ResHubCenter.requestEverySingleRemoteConfig || req.mode == 4

        if (!ignoreCache) {
            // 不忽略缓存，寻找是否有RDelivery缓存
            req.garlaRia?.getGarlaRiaDataByKey(req.resId)?.run {
                // If the cached entry cannot be turned into a ResConfig, this returns null and the
                // method falls through to a remote fetch.
                val resConfig = this.toResConfig()
                if (resConfig != null) {
                    // 有远端缓存，不忽略，本次只使用远端缓存作为结果
                    LogDebug.i(
                        "ResConfigFetchManager",
                        "Res(${req.resId}) Use GarlaRia Current Config: ${this.configValue}"
                    )
                    // The result is delivered here, so returning false tells fetchConfig not to
                    // start a second fetch that would call the callback again.
                    callback.onSuccess(resConfig)
                    return false
                }
            }
        }
        // 有远端缓存但忽略，或无远端缓存，进行远端配置拉取
        return true
    }

    @Throws(JSONException::class)
    fun fetchConfig(
        req: ResLoadRequest,
        callback: FetcherCallback
    ) {
        if (!checkPerformRemoteFetch(req, callback)) {
            return
        }
        FreqCachedGarlaRiaFetcher(req, callback).fetch()
    }
}
