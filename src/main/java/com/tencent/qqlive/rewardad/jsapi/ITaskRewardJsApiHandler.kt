package com.tencent.qqlive.rewardad.jsapi

import com.tencent.qqlive.module.jsapi.api.JsCallback
import org.json.JSONObject
import java.io.IOException

/**
 *  H5 task obtains the js interface of ad and invokes ad
 */
interface ITaskRewardJsApiHandler {

    /**
     * Get ads platform info
     */
    fun getAdPlatformInfo(callBack: JsCallback?)


    /**
     * Open Ad
     */
    @Throws(IOException::class)
    fun openRewardAd(jsonObject: JSONObject, callBack: JsCallback?)

}
