package com.tencent.qqlive.rewardad.jsapi

import com.tencent.qqlive.module.jsapi.api.JsCallback
import org.json.JSONObject

/**
 * Rewarded Video Advertising H5 page js api interface
 */
interface IBrandRewardJsApiHandler {
    /**
     * Passes the page view parameters to the H5 side through the callback.
     */
    fun getPageViewParams(callBack: JsCallback)

    /**
     * After receiving the successful unlocking event, tell the H5 side that the unlocking is successful.
     * @param jsonObject unlock result info
     */
    fun notifyUnlockSuccess(jsonObject: JSONObject, callBack: JsCallback?)
}
