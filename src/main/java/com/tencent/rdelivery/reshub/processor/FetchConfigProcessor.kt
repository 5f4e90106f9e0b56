/*
 * Asks ResConfigFetchManager for the resource's config. On success it stores the config on the
 * request, tells any batch context, reports step 1 of 10 (0.1) and hands the request on. On error
 * it ends the load with the fetcher's own error code and info.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.fetch.FetcherCallback
import com.tencent.rdelivery.reshub.fetch.ResConfigFetchManager
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * Gets the resource's config from the config server (or the client's cache of it).
 */
class FetchConfigProcessor : AbsProcessor() {

    override val priority: Int
        get() = FETCH_CONFIG_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        ResConfigFetchManager.fetchConfig(req, object : FetcherCallback {
            override fun onSuccess(resConfig: ResConfig) {
                req.resConfig = resConfig
                req.batchContext?.onFetchedConfig(req.resId, resConfig)
                onProgress(1, req, ErrorInfo(), resConfig.size)
                chain.next(req)
            }

            override fun onError(error: ErrorInfo) {
                onComplete(false, error.errorCode, req, chain, error)
            }
        })
    }
}
