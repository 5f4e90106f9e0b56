/*
 * Converts a protocol media rule into its nested rule struct, identifier, condition text, key list
 * and a parsed media node. The media node arrives as bytes. createWithFB turns them into a string,
 * parses that as a JSON object and flattens it into a two-level map whose top level keeps only
 * object-valued entries. A parse failure leaves the media node null, and the rest of the rule is
 * still returned.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.safeToString
import com.tencent.vectorlayout.protocol.FBCssMediaRuleT
import org.json.JSONObject
import java.nio.ByteBuffer

class TDFCSSMediaRule(val rules: TDFCSSStruct, val identifier: Int, val conditionText: String, val keys: List<String>?, val mediaNode: Map<String, Map<String, Any>>?) {

    companion object {

        const val TAG = "TDFCSSMediaRule"

        /**
         * Top-level values that are not objects are dropped. For example, {"a":{"w":"1"},"b":2}
         * yields only key a, mapped to {w=1}.
         */
        private fun parseJsonToMap(json: JSONObject): Map<String, Map<String, Any>> {
            val objectMap: MutableMap<String, Map<String, Any>> = HashMap(json.length())

            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = json.opt(key)
                if (value is JSONObject) {
                    objectMap[key] = parseObjectToMap(value)
                }
            }

            return objectMap
        }

        /**
         * Keeps string values and recurses into nested objects, so the inner maps hold only String
         * or Map values. Numbers, booleans and arrays are discarded.
         */
        private fun parseObjectToMap(json: JSONObject): Map<String, Any> {
            val objectMap: MutableMap<String, Any> = HashMap(json.length())

            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = json.opt(key)
                if (value is String) {
                    objectMap[key] = value
                } else if (value is JSONObject) {
                    val result = parseObjectToMap(value)
                    objectMap[key] = result
                }
            }
            return objectMap
        }

        fun createWithFB(fbMediaRule: FBCssMediaRuleT?): TDFCSSMediaRule? {
            if (fbMediaRule == null) {
                return null
            }
            val rules = TDFCSSStruct.createWithFB(fbMediaRule.rules)
            val identifier = fbMediaRule.identifier
            val conditionText = fbMediaRule.conditionText
            // A null key array stays null rather than becoming an empty list.
            val keys = fbMediaRule.keys?.toList()
            var mediaNode: Map<String, Map<String, Any>>? = null
            fbMediaRule.mediaNode?.let {
                val directBuffer = ByteBuffer.wrap(it)
                val data = directBuffer.safeToString(TAG, "mediaNode", "{}")

                try {
                    // Any exception from parsing or flattening is caught below, so a bad media
                    // node never stops the rule from being created.
                    val jobj = JSONObject(data)
                    mediaNode = parseJsonToMap(jobj)
                } catch (e: Exception) {
                    mediaNode = null
                }
            }
            return TDFCSSMediaRule(rules, identifier, conditionText, keys, mediaNode)
        }
    }
}
