package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResHub
import com.tencent.rdelivery.reshub.core.ResLoadRequest

/**
 * Stores the loaded resource's config on the device and ends the load with it.
 */
class UpdateConfigProcessor : AbsProcessor() {

    override val priority: Int
        get() = UPDATE_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        val config = req.resConfig
        if (config == null) {
            unexpectedEnd(chain, req, 205)
            return
        }
        ResHub.saveLocalConfig(req.appInfo, config)
        onComplete(true, 0, req, chain)
    }
}
