/*
 * Ends the chain successfully with the fetched config as the result, so the download, unzip and
 * save steps after it do not run; a missing config fails instead.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResLoadRequest

/**
 * Ends a config-only request with the fetched config.
 */
class ReturnFetchedConfigProcessor : AbsProcessor() {

    override val priority: Int
        get() = RETURN_CONFIG_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        if (req.resConfig == null) {
            unexpectedEnd(chain, req, 205)
            return
        }
        onComplete(true, 0, req, chain)
    }
}
