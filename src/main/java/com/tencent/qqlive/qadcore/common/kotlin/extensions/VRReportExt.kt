package com.tencent.qqlive.qadcore.common.kotlin.extensions

import android.view.View
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils

/**
 * VR系统内部使用的创建VR上报参数，会自动填充公参和VR公参。
 * @param extraParams map中的数值会放到上报参数中
 * */
private fun createCommonParams(
    eid: String,
    extraParams: Map<String, Any>?
): HashMap<String, Any> {
    // Later putAll calls overwrite earlier keys, so extraParams win over the public (VR common)
    // parameters. Null maps are skipped.
    val commonParams = HashMap<String, Any>()
    QAdVideoReportUtils.getPublicParams()?.run {
        commonParams.putAll(this)
    }
    extraParams?.run {
        commonParams.putAll(this)
    }
    // Written last, so "eid" and "business" always win over any caller-supplied keys.
    commonParams["eid"] = eid
    commonParams["business"] = "ad"
    return commonParams
}

/**
 * 适用常见广告的 原始素材曝光，参数较多，会自动填充公参和VR公参
 * @param eid 原始素材曝光事件
 */
fun View.reportOriginalExposure(eid: String, extraParams: Map<String, Any>? = null) {
    val params = QAdVrReportParams.Builder().build().apply {
        addParams(createCommonParams(eid, extraParams))
    }
    QAdVrReport.reportOriginExposure(this, params, eid)
}

/**
 * 适用常见广告的 原始素材点击，参数较多，会自动填充公参和VR公参
 * @param eid 事件id
 */
fun View.reportVRClick(eid: String, extraParams: HashMap<String, String>? = null) {
    // A String-valued HashMap fits the Map<String, Any> parameter because a read-only Map is
    // covariant in its values.
    QAdVrReport.reportClickWithParams(this, createCommonParams(eid, extraParams))
}

/**
 * 适用全局使用的上报，用于一些无View的场合，参数较多，会自动填充公参和VR公参
 * @param eid 事件id
 *
 * 不会自动处理onClick与onExposure等公参的抽取与上报，如有特殊情况，由系统调用方自行处理
 */
fun reportVRClick(eid: String, extraParams: Map<String, Any>? = null) {
    // "clck" is the event key for clicks reported without a View.
    QAdVideoReportUtils.reportEvent("clck", createCommonParams(eid, extraParams))
}

/**
 * 适用全局使用的上报，用于一些无View的场合，参数较多，会自动填充公参和VR公参
 * @param eid 事件id
 *
 * 不会自动处理onClick与onExposure等公参的抽取与上报，如有特殊情况，由系统调用方自行处理
 */
fun reportOriginalExposure(eid: String, extraParams: Map<String, Any>? = null) {
    QAdVideoReportUtils.reportEvent("originalexposure", createCommonParams(eid, extraParams))
}

/**
 * Boolean转int字符串
 */
fun Boolean.toIntString(): String {
    return if (this) "1" else "0"
}
