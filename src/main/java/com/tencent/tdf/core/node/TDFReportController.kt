/*
 * Builds, caches and attaches the report data of one render node. getReportInfo builds a
 * VLReportData from the node's report attributes. When report_infos has an entry keyed by the
 * node's vlr-id, that entry supplies the element id, reuse id and params. The result stays in
 * appliedInfo until onAttributeChange sees a report key, which clears this node and every render
 * descendant. bindReportData keeps the host view weakly and gives it the data. track and
 * extraReportInfo act through that view, doing nothing or returning empty before a bind or after
 * the view is collected.
 */
package com.tencent.tdf.core.node

import android.net.Uri
import android.view.View
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import com.tencent.vectorlayout.vnutil.report.VLReportData
import com.tencent.vectorlayout.vnutil.report.VLReporter
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Report data of one render node: built from its report attributes (or the vlr-id entry of
 * report_infos), cached until a report attribute changes, and bound to the node's host view.
 */
class TDFReportController(private val node: TDFRenderNode) {

    companion object {
        /**
         * Attribute keys that feed getReportInfo; a change to any of them drops the cached data.
         */
        private val REPORT_PROPERTY = hashSetOf(
            "report-page-id", "report-page-params", "report-page-policy", "report-id",
            "report-reuse-id", "report-params", "report-policy", "vlr-id"
        )

        /**
         * Turns a JSON object string, a url query string or a JSONObject into a flat map, and
         * returns null when nothing usable is left. Example: "a=1&=x&b&c=%20" gives a to "1" and c
         * to " ", because a pair with no key or no '=' is skipped.
         */
        private fun parseReportParams(value: Any?): Map<String, Any>? {
            var json: JSONObject? = null
            if (value is String) {
                val strParam = value.trim()
                if (strParam.startsWith("{") && strParam.endsWith("}")) {
                    try {
                        // A malformed object string leaves json null, so the result is null.
                        json = JSONObject(strParam)
                    } catch (ignored: JSONException) {
                    }
                } else {
                    val result = HashMap<String, Any>()
                    for (param in strParam.split("&")) {
                        val eq = param.indexOf('=')
                        if (eq > 0) {
                            // Only the value is decoded; the key is kept as written.
                            result[param.substring(0, eq)] = Uri.decode(param.substring(eq + 1))
                        }
                    }
                    return if (result.isEmpty()) null else result
                }
            } else if (value is JSONObject) {
                json = value
            }
            json ?: return null
            val params = HashMap<String, Any>()
            for (key in json.keys()) {
                val v = json.opt(key)
                // Nested arrays and objects are dropped; only top-level scalar values are kept.
                if (v == null || v is JSONArray || v is JSONObject) continue
                params[key] = v
            }
            return if (params.isEmpty()) null else params
        }
    }

    /**
     * Cached result of getReportInfo; null means it must be rebuilt on the next read. Volatile, so
     * a clear on one thread is seen by the next read on another.
     */
    @Volatile
    private var appliedInfo: VLReportData? = null

    /**
     * Held weakly, so the controller does not keep a detached view alive.
     */
    private var hostView: WeakReference<View>? = null

    /**
     * An empty attribute counts as absent.
     */
    private fun attr(name: String): String? = node.getAttributeString(name)?.takeIf { it.isNotEmpty() }

    private fun findVlrReportData(): JSONObject? {
        val uuid = attr("vlr-id") ?: return null
        // Inside a for-loop item, report_infos comes from the top loop item's value; otherwise it
        // comes from the card's data.
        val topForInfo = node.forContext.topForInfo
        val reportInfos = if (topForInfo != null) {
            (topForInfo.getValue() as? JSONObject)?.optJSONObject("report_infos")
        } else {
            node.cardContext.queryValue(VLKeyPath("report_infos")) as? JSONObject
        }
        return reportInfos?.optJSONObject(uuid)
    }

    private fun getReportInfo(): VLReportData {
        appliedInfo?.let { return it }
        val vlrData = findVlrReportData()
        // Reuse id tied to this node's hash code, e.g. "vl_12345"; a report-reuse-id of "row"
        // turns it into "vl_12345_row".
        val reuseId = "vl_" + node.hashCode()
        // When a vlr entry exists it wins for element id, reuse id suffix and element params; page
        // fields and both policies always come from attributes.
        val info = VLReportData.Builder()
            .setPageId(attr("report-page-id"))
            .setPageParams(parseReportParams(attr("report-page-params")))
            .setPagePolicy(VNRichCssAttrParsers.VL_REPORT_PAGE_POLICY_PARSER.parse(attr("report-page-policy"), null))
            .setElementId(vlrData?.optString("report_id") ?: attr("report-id"))
            .setElementReuseId(
                if (vlrData != null) reuseId + "_" + vlrData.optString("report_reuse_id")
                else attr("report-reuse-id")?.let { reuseId + "_" + it } ?: reuseId
            )
            .setElementParams(parseReportParams(vlrData?.optJSONObject("report_dict") ?: attr("report-params")))
            .setElementPolicy(VNRichCssAttrParsers.VL_REPORT_POLICY_PARSER.parse(attr("report-policy"), null))
            .build()
        appliedInfo = info
        return info
    }

    /**
     * A changed report attribute drops the cached data of this node and its render children.
     */
    fun onAttributeChange(key: String, value: Any?) {
        if (REPORT_PROPERTY.contains(key)) {
            notifyReportInfoChanged()
        }
    }

    /**
     * Clears the whole render subtree, so each descendant rebuilds its data on its next read.
     */
    private fun notifyReportInfoChanged() {
        appliedInfo = null
        for (child in node.renderableChildren) {
            child._reportController.notifyReportInfoChanged()
        }
    }

    fun needReport(): Boolean {
        val info = getReportInfo()
        return info.isPage || info.isElement
    }

    fun bindReportData(view: View) {
        // Recorded before the check, so track and extraReportInfo still reach the view of a node
        // with nothing to report.
        hostView = WeakReference(view)
        val info = getReportInfo()
        if (info.isPage || info.isElement) {
            VLReporter.setReportData(view, info)
        }
    }

    val extraReportInfo: Map<String, String?>
        get() {
            val view = hostView?.get() ?: return emptyMap()
            return VLReporter.getExtraReportInfo(view) ?: emptyMap()
        }

    fun track(event: String, content: Map<String, Any>?) {
        hostView?.get()?.let { VLReporter.reportEvent(event, it, content) }
    }

    fun traverseExposure() {
        VLReporter.traverseExposure()
    }
}
