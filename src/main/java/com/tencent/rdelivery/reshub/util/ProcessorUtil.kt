package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.processor.AbsProcessor
import com.tencent.rdelivery.reshub.processor.ProcessorChain
import com.tencent.rdelivery.reshub.report.ErrorInfo

/**
 * Runs the processor; an exception ends the load as a failure instead of leaving the callback
 * unanswered.
 */
fun AbsProcessor.safeProceed(req: ResLoadRequest, chain: ProcessorChain) {
    try {
        proceed(req, chain)
    } catch (e: Throwable) {
        LogDebug.e("ResProcessor", "Res(${req.resId}) ${javaClass.simpleName} failed", e)
        onComplete(false, ERROR_PROCESS_EXCEPTION, req, chain, ErrorInfo().apply {
            errorCode = ERROR_PROCESS_EXCEPTION
            extraMessage = e.toString()
        })
    }
}

const val ERROR_PROCESS_EXCEPTION = 9999
