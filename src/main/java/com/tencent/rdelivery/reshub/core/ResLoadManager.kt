/*
 * Entry point for resource loads. A request with a blank resource id is rejected at once: the
 * failure is recorded on the request and returned to the callback on the caller's thread.
 * Otherwise the callback is stored on the request, and if ResLoadPolicy allows a start, the load
 * processor chain runs on the request's own executor.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.IResCallback as LoadCallback
import com.tencent.rdelivery.reshub.processor.loadResProcessors
import com.tencent.rdelivery.reshub.processor.ResProcessTask
import com.tencent.rdelivery.reshub.report.LoadReport
import com.tencent.rdelivery.reshub.report.ReportHelper
import com.tencent.rdelivery.reshub.util.ThreadUtil

/**
 * 资源加载管理器
 */
object ResLoadManager {

    /**
     * 请求合法性检查，非法时返回 true
     */
    private fun validateRequest(req: ResLoadRequest, callback: LoadCallback?): Boolean {
        // 资源 ID 非法
        if (req.getResId().isBlank()) {
            val loadReport = LoadReport()
            loadReport.setErrorCode(1009)
            loadReport.setErrorMessage("ResID: ${req.getResId()}")
            // The failure is recorded before the callback fires, so it is reported even when the
            // callback is null.
            req.reportResult(false, loadReport)
            // 最终结果直接回调
            callback?.onComplete(
                false,
                null,
                ReportHelper.toLoadError(loadReport)
            )
            return true
        }
        return false
    }

    /**
     * 开始一个新的加载请求
     *
     * @param req 加载请求
     * @param callback 加载结果回调
     */
    fun startLoadRes(
        req: ResLoadRequest,
        callback: LoadCallback?
    ) {
        if (validateRequest(req, callback)) return
        // The callback is stored before the policy check, so even when shouldStartLoad returns
        // false and no task is scheduled here, the request still carries the callback.
        req.setCallback(callback)
        if (ResLoadPolicy.shouldStartLoad(req)) {
            ThreadUtil.runTask("ResLoad", req.getExecutor()) {
                // A new ResProcessTask is created for each scheduled run, so processor state is
                // not shared between requests.
                ResProcessTask().apply {
                    setProcessors(loadResProcessors)
                }.process(req)
            }
        }

    }

}
