package com.tencent.qqlive.rewardad.jsapi

import com.tencent.qqlive.module.jsapi.api.JsApiMethod
import com.tencent.qqlive.module.jsapi.api.JsCallback
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi
import org.json.JSONObject
import java.io.IOException

/**
 * The H5 task gets the advertised js interface and calls the advertisement js api class
  */
class TaskRewardJsApi(private val iJsApiHandler: ITaskRewardJsApiHandler?) :
    QAdUnionBaseJsApi(), ITaskRewardJsApiHandler {

    // Get ad platform info
    @JsApiMethod
    override fun getAdPlatformInfo(callBack: JsCallback?) {
        // With a null handler both calls do nothing and the H5 callback never fires.
        iJsApiHandler?.getAdPlatformInfo(callBack)
    }

    /**
     * Call ad.
     * @param jsonObject ad parameters
     */
    @JsApiMethod
    @Throws(IOException::class)
    override fun openRewardAd(jsonObject: JSONObject, callBack: JsCallback?) {
        // An IOException from the handler is not caught here and propagates to the js bridge
        // caller.
        iJsApiHandler?.openRewardAd(jsonObject, callBack)
    }
}
