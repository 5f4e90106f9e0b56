package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResLoadRequest

/**
 * Downloads the original files that a composite patch is applied to. The configs that this client reads carry no data for
 * this step, so it hands the request on.
 */
class CompOrigFileDownloadProcessor : AbsProcessor() {

    override val priority: Int
        get() = COMP_ORIG_FILE_DOWNLOAD_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        chain.next(req)
    }
}
