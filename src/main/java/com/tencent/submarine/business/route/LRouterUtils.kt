/*
 * Turns a route URI's encoded query string into decoded key/value pairs, either as a map or as a
 * Bundle for an Intent, and offers a single-key lookup built on the map version. Both parsers
 * store the original URL under "originalUrl", split the query on '&', split each pair at its first
 * '=' and URL-decode both halves as UTF-8. Problems are reported to SimpleTracer and do not end
 * the call, so whatever pairs did parse are still returned.
 */
package com.tencent.submarine.business.route

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.NonNull
import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import java.io.Serializable
import java.net.URLDecoder

object LRouterUtils {
    const val TAG: String = "LRouterUtils"

    /**
     * Returns a new map on every path, including the failure paths. When a key repeats, the later
     * pair overwrites the earlier one because put replaces it.
     */
    @JvmStatic
    fun getParams(uri: Uri?): MutableMap<String, String> {
        val map: MutableMap<String, String> = HashMap<String, String>()
        // This is written before parsing, so a query key named originalUrl replaces it.
        map.put("originalUrl", uri.toString())
        if (uri == null) {
            SimpleTracer.throwOrTrace(
                "event_action_exception",
                "getParams",
                "uri is empty"
            )
            return map
        }

        // The query is split while still encoded, so an encoded '&' or '=' inside a value (%26,
        // %3D) stays part of that value.
        val query: String? = uri.getEncodedQuery()
        if (TextUtils.isEmpty(query)) {
            SimpleTracer.trace(
                "event_action_exception",
                "getParams",
                uri.toString() + ": query is empty"
            )
            return map
        }

        query!!.split("&").toTypedArray().forEach { p: String ->
            val idx: Int = p.indexOf("=")
            // idx is -1 when a pair has no '=' and 0 when a pair starts with '='. Neither has a
            // key. "a=1" gives idx 1 and is kept, while "a=" has idx equal to length-1 and is
            // skipped without a trace.
            if (idx <= 0) {
                SimpleTracer.throwOrTrace(
                    "event_action_exception", "getParams",
                    (uri.toString() + ", p:" + p + ", idx:" + idx + ", p.len:" + p.length)
                )
            } else if (idx < p.length - 1) {
                // A malformed percent escape makes URLDecoder throw. Only that pair is lost, and
                // the loop goes on to the next one.
                try {
                    val key: String = URLDecoder.decode(p.substring(0, idx), "UTF-8")

                    val value: String =
                        URLDecoder.decode(p.substring(idx + 1), "UTF-8")

                    map.put(key, value)
                } catch (e: Exception) {
                    SimpleTracer.throwOrTrace(
                        "event_action_exception", "getParams",
                        "URLDecoder#decode error:$uri", e
                    )
                }
            }
        }
        return map
    }

    /**
     * Uses the same parsing and skipping rules as getParams, but writes into a Bundle together
     * with the caller's reportParams under "refParams". uri is non-null here, so there is no null
     * branch.
     */
    @JvmStatic
    @NonNull
    fun getParamsBundle(uri: Uri, reportParams: Serializable?): Bundle {
        val bundle = Bundle()

        bundle.putString("originalUrl", uri.toString())
        bundle.putSerializable("refParams", reportParams)

        val query: String? = uri.getEncodedQuery()

        if (TextUtils.isEmpty(query)) {
            SimpleTracer.trace(
                "event_action_exception",
                "getParamsBundle",
                uri.toString() + ": query is empty"
            )
            return bundle
        }

        query!!.split("&").toTypedArray().forEach { p: String ->
            val idx = p.indexOf("=")
            if (idx <= 0) {
                SimpleTracer.throwOrTrace(
                    "event_action_exception", "getParamsBundle",
                    (uri.toString() + ", p:" + p + ", idx:" + idx + ", p.len:" + p.length)
                )
            } else if (idx < p.length - 1) {
                try {
                    val key: String? = URLDecoder.decode(p.substring(0, idx), "UTF-8")

                    val value: String? =
                        URLDecoder.decode(p.substring(idx + 1), "UTF-8")

                    bundle.putString(key, value)
                } catch (e: java.lang.Exception) {
                    SimpleTracer.throwOrTrace(
                        "event_action_exception",
                        "getParamsBundle",
                        "URLDecoder#decode error:$uri",
                        e
                    )
                }
            }
        }
        return bundle
    }

    @JvmStatic
    /**
     * 获取uri中的指定key的值
     *
     * @param url 原始路由url
     * @param key 需要获取参数的key
     * @return 返回指定key的value值，不存在则返回""
     */
    fun getValueFromUrlByKey(url: String?, key: String): String {
        if (url == null || url.isBlank()) {
            return ""
        }
        val uri = Uri.parse(url) ?: return ""
        return LRouterUtils.getParams(uri)[key] ?: ""
    }
}
