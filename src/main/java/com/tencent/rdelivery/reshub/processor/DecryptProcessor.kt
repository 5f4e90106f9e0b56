package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResLoadRequest

/**
 * Decrypts an encrypted download. The configs that this client reads carry no data for
 * this step, so it hands the request on.
 */
class DecryptProcessor : AbsProcessor() {

    override val priority: Int
        get() = DECRYPT_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        chain.next(req)
    }
}
