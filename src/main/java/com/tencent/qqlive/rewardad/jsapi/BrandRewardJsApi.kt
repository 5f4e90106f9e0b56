/*
 * Receives two H5 js api calls and forwards each, with its callback, to the handler passed in;
 * with a null handler both calls do nothing.
 */
package com.tencent.qqlive.rewardad.jsapi

import com.tencent.qqlive.module.jsapi.api.JsApiMethod
import com.tencent.qqlive.module.jsapi.api.JsCallback
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi
import org.json.JSONObject

/**
 * Rewarded Video Advertising H5 side js api
  */
class BrandRewardJsApi(var iJsApiHandler: IBrandRewardJsApiHandler?) : QAdUnionBaseJsApi(),
    IBrandRewardJsApiHandler {

    @JsApiMethod
    override fun getPageViewParams(callBack: JsCallback) {
        // The handler answers through callBack; this class never invokes the callback itself.
        iJsApiHandler?.getPageViewParams(callBack)
    }

    @JsApiMethod
    override fun notifyUnlockSuccess(jsonObject: JSONObject, callBack: JsCallback?) {
        iJsApiHandler?.notifyUnlockSuccess(jsonObject, callBack)
    }
}
