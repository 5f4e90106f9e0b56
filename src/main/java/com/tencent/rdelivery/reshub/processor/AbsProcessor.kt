package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResLoadPolicy
import com.tencent.rdelivery.reshub.core.ResLoadRequest
import com.tencent.rdelivery.reshub.report.ErrorInfo
import com.tencent.rdelivery.reshub.report.ReportHelper

/**
 * One step of a resource load. Steps run in order of priority; each either hands the request on
 * with chain.next or ends the load through onComplete.
 */
abstract class AbsProcessor : Comparable<AbsProcessor> {

    abstract val priority: Int

    abstract fun proceed(req: ResLoadRequest, chain: ProcessorChain)

    override fun compareTo(other: AbsProcessor) = priority.compareTo(other.priority)

    /** Tells the callback how far the load is; step runs from 1 to [TOTAL_STEPS]. */
    fun onProgress(step: Int, req: ResLoadRequest, errorInfo: ErrorInfo, totalSize: Long = 0) {
        if (errorInfo.isResLoadSuccess) {
            req.callback()?.onProgress(step.toFloat() / TOTAL_STEPS)
        }
    }

    /** Ends the load: reports it, answers the callback and stops the chain. */
    fun onComplete(
        success: Boolean,
        code: Int,
        req: ResLoadRequest,
        chain: ProcessorChain,
        errorInfo: ErrorInfo = ErrorInfo()
    ) {
        val report = ReportHelper.toLoadReport(if (success) 0 else code, errorInfo)
        req.reportResult(success, report)
        chain.end()
        ResLoadPolicy.finish(req, success, if (success) req.resConfig else null, ReportHelper.toLoadError(report))
    }

    fun unexpectedEnd(chain: ProcessorChain, req: ResLoadRequest, code: Int) {
        onComplete(false, code, req, chain, ErrorInfo().apply { errorCode = code })
    }

    companion object {
        const val TOTAL_STEPS = 10
    }
}
