package com.tencent.qmethod.monitor.base

import android.app.Application

/** What PMonitor.init needs: the app's id and key at the report service, and the application. */
class PMonitorInitParam private constructor(
    val appId: String,
    val appKey: String,
    val context: Application,
    val isOpenApiInvokeAnalyse: Boolean
) {

    /** App properties sent with each report. */
    enum class Property {
        APP_VERSION,
        APP_UNIQUE_ID,
        APP_USER_ID,
        SYS_MODEL,
        SYS_BRAND,
        SYS_VERSION_INT
    }

    class Builder(private val appId: String, private val appKey: String, private val context: Application) {
        private var openApiInvokeAnalyse = false

        fun setIsOpenApiInvokeAnalyse(open: Boolean): Builder {
            openApiInvokeAnalyse = open
            return this
        }

        fun build(): PMonitorInitParam = PMonitorInitParam(appId, appKey, context, openApiInvokeAnalyse)
    }
}
