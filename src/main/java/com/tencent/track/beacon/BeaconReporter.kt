/*
 * Sends one Beacon user-action event carrying device info and a single token chosen from three
 * JSON sources. HttpUtils' worker task calls it just before the attribution request.
 */
package com.tencent.track.beacon

import com.tencent.beacon.event.UserAction
import com.tencent.track.util.JsonUtils
import com.tencent.track.util.Logger

object BeaconReporter {

    fun reportBossEvent(hardwareInfo: String?, schemaToken: String?, clipboardToken: String?, apkTokenToken: String?) {

        var token = schemaToken

        // The scheme token is used when it parses to a non-empty JSON object; otherwise the
        // clipboard token, then the APK token, else an empty string. For example, schemaToken "{}"
        // with clipboardToken {"a":1} selects the clipboard token.
        if (JsonUtils.isEmpty(schemaToken)) {
            token = when {
                !JsonUtils.isEmpty(clipboardToken) -> clipboardToken
                !JsonUtils.isEmpty(apkTokenToken) -> apkTokenToken
                else -> ""
            }
        }

        val eventCode = "rqd_landing_page_applanuch"

        val paramsMap = mutableMapOf<String, String?>()
        paramsMap["hardware_info"] = hardwareInfo
        paramsMap["token"] = token

        Logger.log("BeaconMgr",
                """
            |-->bossEvent()--1--
            |hardwareInfo:$hardwareInfo
            |schemaToken:$schemaToken
            |clipboardToken:$clipboardToken
            |apkTokenToken:$apkTokenToken
            |token:$token
            |paramsMap:$paramsMap
        """.trimMargin()
        )

        // Any Throwable from Beacon is caught and only logged, so the HTTP request that follows in
        // the caller still runs.
        try {
            val bossSuccess = UserAction.onUserAction(eventCode, false, -1, -1, paramsMap, false, false)
            Logger.log("BeaconMgr", "-->bossEvent()--2--bossSuccess:$bossSuccess")
        } catch (e: Throwable) {
            Logger.log("BeaconMgr", "-->bossEvent()--3--Exception:$e")
        }


    }

}
