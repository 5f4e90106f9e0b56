package com.tencent.tdf.common.report

import android.view.View

/**
 * Facade over reportProxy, which defaults to the V1 adapter; setting it to null makes every call a
 * no-op, and getExtraReportInfo then returns null.
 */
object TDFReporter {
    /**
     * 上报代理
     *
     */
    var reportProxy: ITDFReportProxy? = TDFReportProxyCompatV1()

    /**
     * 获取view的报 扩展参数信息
     *
     * @param view view
     * @return 上报扩展参数
     */
    fun getExtraReportInfo(view: View?): Map<String, String>? {
        return reportProxy?.getExtraReportInfo(view)
    }

    /**
     * 上报事件
     *
     * @param eventId 事件Id
     * @param view 视图
     * @param extraParams 扩展参数
     */
    fun reportEvent(eventId: String, view: View?, extraParams: Map<String, Any>?) {
        reportProxy?.reportEvent(eventId, view, extraParams)
    }

    /**
     * @param view 绑定数据的view
     * @param reportData 数据
     */
    fun setReportData(view: View?, reportData: TDFReportData) {
        reportProxy?.setReportData(view, reportData)
    }

    /**
     * 曝光遍历
     */
    fun traverseExposure() {
        reportProxy?.traverseExposure()
    }

}
