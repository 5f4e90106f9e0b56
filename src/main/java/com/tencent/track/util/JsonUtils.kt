/*
 * Wraps org.json parsing so callers never get an exception. parseJson turns null or malformed
 * input into an empty JSONObject. isEmpty treats that same input like an object with no keys.
 */
package com.tencent.track.util

import org.json.JSONObject

class JsonUtils {


    companion object {

        fun parseJson(json: String?): JSONObject {

            Logger.log("JsonUtils", "-->parseJson()--1--input json:$json")

            return try {
                JSONObject(json)
            } catch (e: Throwable) {
                Logger.log("JsonUtils", "-->parseJson()--2--Exception:$e")
                JSONObject()
            }

        }

        fun isEmpty(json: String?): Boolean {

            Logger.log("JsonUtils", "-->isEmpty()--1--input json:$json")

            return try {
                val result = JSONObject(json)
                // For example, "{}" and "abc" both give true, and {"k":1} gives false.
                result.length() <= 0
            } catch (e: Throwable) {
                Logger.log("JsonUtils", "-->isEmptyOrNull()--2--Exception:$e")
                true
            }

        }
    }

}
