/*
 * Abstracts the reporting backend so calls can be routed to any implementation, such as
 * TDFReportProxyCompatV1.
 */
package com.tencent.tdf.common.report

import android.view.View

interface ITDFReportProxy {
    fun getExtraReportInfo(view: View?): Map<String, String>?
    fun reportEvent(eventId: String, view: View?, extraParams: Map<String, Any>?)
    fun setReportData(view: View?, reportData: TDFReportData)
    fun traverseExposure()
}
