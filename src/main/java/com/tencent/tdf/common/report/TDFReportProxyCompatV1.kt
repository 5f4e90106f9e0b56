/*
 * Adapts the proxy interface onto the VLReporter static API. Three methods forward their arguments
 * unchanged, while setReportData first copies each TDFReportData field into a VLReportData made
 * with that library's builder.
 */
package com.tencent.tdf.common.report

import android.view.View
import com.tencent.vectorlayout.vnutil.report.VLReportData
import com.tencent.vectorlayout.vnutil.report.VLReporter

class TDFReportProxyCompatV1 : ITDFReportProxy {
    override fun getExtraReportInfo(view: View?): Map<String, String>? {
        return VLReporter.getExtraReportInfo(view)
    }

    override fun reportEvent(eventId: String, view: View?, extraParams: Map<String, Any>?) {
        VLReporter.reportEvent(eventId, view, extraParams)
    }

    /**
     * All seven fields are copied here one by one, so a field added to TDFReportData is not passed
     * on unless a matching setter call is added.
     */
    override fun setReportData(view: View?, reportData: TDFReportData) {
        VLReporter.setReportData(view, VLReportData.Builder()
            .setPagePolicy(reportData.pagePolicy)
            .setPageId(reportData.pageId)
            .setPageParams(reportData.pageParams)
            .setElementPolicy(reportData.elementPolicy)
            .setElementId(reportData.elementId)
            .setElementReuseId(reportData.elementReuseId)
            .setElementParams(reportData.elementParams)
            .build())
    }

    override fun traverseExposure() {
        VLReporter.traverseExposure()
    }
}
