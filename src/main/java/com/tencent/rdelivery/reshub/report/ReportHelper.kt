/*
 * Converts a step's ErrorInfo into a LoadReport, then exposes that report as an IResLoadError.
 */
package com.tencent.rdelivery.reshub.report

import com.tencent.rdelivery.reshub.api.IResLoadError

object ReportHelper {

    fun toLoadReport(code: Int, errorInfo: ErrorInfo) = LoadReport().apply {
        // A failed ErrorInfo's own code wins over the code passed in; for example, code 206 with
        // errorCode 3 reports 3.
        errorCode = if (errorInfo.isResLoadSuccess) code else errorInfo.errorCode
        errorMessage = errorInfo.extraMessage ?: ""
    }

    fun toLoadError(report: LoadReport): IResLoadError = object : IResLoadError {
        override fun code() = report.errorCode
        override fun message() = report.errorMessage
        override fun exception() = report.exception
    }
}
