/*
 * Keeps one optional report proxy: initReporter replaces it, warning when passed null, and
 * getReporter returns the last value set, which may be null.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

object UniCmdReporter {

    private const val TAG = "UniCmdReporter"

    private var reportProxy: IUniCmdReportProxy? = null

    fun initReporter(reportProxy: IUniCmdReportProxy?) {
        this.reportProxy = reportProxy
        if (null == reportProxy) {
            UniCmdLog.w(TAG, "initReporter: reportProxy is null")
        }
    }

    fun getReporter(): IUniCmdReportProxy? {
        return reportProxy
    }
}
