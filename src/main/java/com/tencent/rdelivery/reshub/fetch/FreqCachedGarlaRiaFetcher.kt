/*
 * Fetches one resource's config from the config server for a load. The result goes to
 * FetcherCallback, either as a ResConfig on success or as an error with ERROR_NOT_AVAILABLE when
 * there is no client, no config or a failed request.
 */
package com.tencent.rdelivery.reshub.fetch

import com.tencent.rdelivery.data.RDeliveryData
import com.tencent.rdelivery.listener.SingleReqResultListener
import com.tencent.rdelivery.reshub.core.ResHub
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * Asks the config server for one resource's config. A resource asked for again within
 * [MIN_INTERVAL_MS] gets the config the client cached from the last answer.
 */
internal class FreqCachedGarlaRiaFetcher(private val req: ResLoadRequest, private val callback: FetcherCallback) {

    fun fetch() {
        val garlaRia = req.garlaRia
        if (garlaRia == null) {
            fail("no config server")
            return
        }
        val key = "${req.appInfo.appId}|${req.appInfo.env}|${req.resId}"
        val last = lastFetch[key]
        val cached = garlaRia.getGarlaRiaDataByKey(req.resId)?.toResConfig()
        // The cache serves only within five seconds of the last successful answer. Answered at
        // t=0, a fetch at t=3000 gets the cached entry and one at t=6000 asks again, while a
        // resource never answered always asks.
        if (cached != null && last != null && System.currentTimeMillis() - last < MIN_INTERVAL_MS) {
            callback.onSuccess(cached)
            return
        }
        garlaRia.requestSingleRemoteData(req.resId, object : SingleReqResultListener {
            override fun onSuccess(data: RDeliveryData?) {
                lastFetch[key] = System.currentTimeMillis()
                val config = data?.toResConfig()
                if (config == null) fail("no config for ${req.resId}") else callback.onSuccess(config)
            }

            override fun onFail(reason: String) {
                fail(reason)
            }
        })
    }

    private fun fail(reason: String) {
        callback.onError(ErrorInfo().apply {
            errorCode = ResHub.ERROR_NOT_AVAILABLE
            extraMessage = reason
        })
    }

    companion object {
        const val MIN_INTERVAL_MS = 5_000L
        /**
         * Shared by all fetchers and keyed by app id, environment and resource id; it is set even
         * when the answer held no config.
         */
        private val lastFetch = java.util.concurrent.ConcurrentHashMap<String, Long>()
    }
}
