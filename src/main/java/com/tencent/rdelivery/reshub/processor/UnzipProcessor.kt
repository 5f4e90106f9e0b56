/*
 * Unpacks the archive at originLocal into the request's unzip folder, makes that folder the
 * config's local path and reports step 9 of 10 (0.9). It passes the request on untouched when no
 * unzip is needed or bigResPatchChecked is set.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.core.doUnzipWithDefault
import com.tencent.rdelivery.reshub.getUnZipResDir
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * Unpacks a downloaded archive into the resource's unzip folder, which becomes its local path.
 */
class UnzipProcessor : AbsProcessor() {

    override val priority: Int
        get() = UNZIP_PRI

    override fun proceed(req: ResLoadRequest, chain: ProcessorChain) {
        val config = req.resConfig
        if (config == null) {
            unexpectedEnd(chain, req, 205)
            return
        }
        if (!req.needUnzip() || req.bigResPatchChecked) {
            chain.next(req)
            return
        }
        val dir = req.getUnZipResDir()
        val code = doUnzipWithDefault(config.originLocal, dir)
        if (code != 0) {
            onComplete(false, 206, req, chain, ErrorInfo().apply {
                // The load reports this code rather than 206, because toLoadReport uses the
                // ErrorInfo's code whenever it is non-zero.
                errorCode = code
                extraMessage = "unzip ${config.originLocal} failed"
            })
            return
        }
        config.local = dir
        onProgress(9, req, ErrorInfo(), config.size)
        chain.next(req)
    }
}
