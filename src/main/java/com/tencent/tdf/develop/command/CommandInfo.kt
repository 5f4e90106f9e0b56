/*
 * Parses a JSON debug message into its opCode string and a flat map of its userInfo fields.
 */
package com.tencent.tdf.develop.command

import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * 调试系统发往客户端的命令
 * opCode 对应[Commands]中的常量
 * userInfo 对应json的userInfo部分
 */
data class CommandInfo(val command: String, val params: Map<String, Any>?) {
    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun createFrom(message: String?): CommandInfo? {
            // A null message gives null, while malformed JSON throws JSONException to the caller.
            val json = message?.let { JSONObject(it) } ?: return null

            // Any opCode value is turned into its string form, so a numeric 5 matches the constant
            // "5"; a missing opCode gives null.
            val command = json.opt("opCode")?.toString() ?: return null
            val userInfoJson = json.optJSONObject("userInfo")

            val userInfo = userInfoJson?.let {
                val map = hashMapOf<String, Any>()
                for (key in it.keys()) {
                    map[key] = it.get(key)
                }
                map
            }

            return CommandInfo(command, userInfo)
        }
    }
}
