/*
 * Builds and sends the personal center ad request and turns its reply into a success or failure
 * callback. Each request carries a map of server-issued context read from shared preferences. Each
 * successful reply may replace that stored context, so the server sees its own marker from the
 * previous refresh. Replies arrive through the base class overrides and pass through
 * processResponse. They reach the single stored listener inside runOnUiThread, and the listener is
 * cleared after one call.
 */
package com.tencent.qqlive.qadfeed.usercenter.model

import android.text.TextUtils
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerRequest
import com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerResponse
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.mma.util.SharedPreferencedUtil
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadfeed.kotlinetx.extension.runOnUiThread
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper
import org.json.JSONObject

/**
 * QAdUserCenterDataModel
 *
 * 這里負責發起廣告請求
 * 負責接收并處理廣告數據
 *
 */
class QAdUserCenterDataModel : AdPbCommonModel<AdPersonalCenterBannerRequest, AdPersonalCenterBannerResponse>() {

    /**
     * Replaced by every sendRequest and cleared after the first notify, so one listener receives
     * at most one result.
     */
    private var mLoadListener: QAdUserCenterResponseListener? = null

    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }

    override fun getProtoAdapter(): ProtoAdapter<AdPersonalCenterBannerResponse> {
        return AdPersonalCenterBannerResponse.ADAPTER
    }

    /**
     * 物料分發PB請求
     */
    private fun createPersonalCenterRequest(): AdPersonalCenterBannerRequest {
        // 構造QAdContextInfo對象
        var qAdContextInfo = QAdRequestInfoHelper.createAdRequestContextInfo(AdCoreUtils.getUUID(), null, null)

        // 構造pb請求
        var pbRequest = AdPersonalCenterBannerRequest.Builder()
            .context_info(qAdContextInfo)
            .personal_request_context(getPersonRequestContext()).build()

        return pbRequest
    }

    override fun onPbResponseSucc(requestId: Int, request: AdPersonalCenterBannerRequest, response: AdPersonalCenterBannerResponse?) {
        // The base class handling runs first; the reply is examined only after it returns.
        super.onPbResponseSucc(requestId, request, response)
        // 處理請求結果
        processResponse(response)
    }

    private fun processResponse(response: AdPersonalCenterBannerResponse?) {
        QAdLog.i(TAG, "processResponse")
        // The context is saved before the content check, so a reply with neither banner_info nor
        // list_info still updates it.
        savePersonRequestContext(response)
        // A null response makes both checks true and is reported as a failure with code -1.
        if (response?.banner_info == null && response?.list_info == null) {
            QAdLog.i(TAG, "onPbResponseSucc, response is null")
            notifyAdLoadFail(errorMsg = "response is null")
            return
        }
        // PB解析成功、物料數據可用
        notifyAdLoadSuccess(response)
    }

    private fun notifyAdLoadFail(errorCode: Int = -1, errorMsg: String = "") {
        runOnUiThread {
            mLoadListener?.onAdLoadFail(errorCode, errorMsg)
            mLoadListener = null
        }
    }

    private fun notifyAdLoadSuccess(response: AdPersonalCenterBannerResponse) {
        runOnUiThread {
            mLoadListener?.onAdLoadSuccess(response)
            mLoadListener = null
        }
    }

    override fun onPbResponseFail(
        requestId: Int,
        request: AdPersonalCenterBannerRequest,
        response: AdPersonalCenterBannerResponse?,
        errorCode: Int
    ) {
        // 分發失敗只打印異常碼，直接返回異常
        QAdLog.i(TAG, "onPbResponseFail, errorCode = $errorCode")
        // Only the errorCode is passed on. The message stays empty, and the stored context is left
        // unchanged.
        notifyAdLoadFail(errorCode)
    }

    /**
     * 消息分發組件 load物料的對外接口
     */
    fun sendRequest(loadListener: QAdUserCenterResponseListener) {
        QAdLog.i(TAG, "sendRequest")
        mLoadListener = loadListener
        // 發起pb請求
        sendPbRequest(createPersonalCenterRequest(),null)
    }

    /**
     * 讀取SP中保存的特定請求標識(JSON串),轉為Map;無保存或解析失敗時返回空Map
     */
    fun getPersonRequestContext(): Map<String, String> {
        var requestContext: Map<String, String> = HashMap()
        try {
            val activity = QADUtilsConfig.getServiceHandler()?.topActivity
            val jsonString = SharedPreferencedUtil.getString(
                activity,
                "cn.com.mma.mobile.tracking.sdkconfig", SP_PERSON_REQUEST_CONTEXT
            )
            // Values are read with optString, so non-string values are stored as their text:
            // {"a":"1","b":2} becomes a="1", b="2". The map is assigned only after the loop, so a
            // parse error anywhere leaves the result empty.
            if (!TextUtils.isEmpty(jsonString)) {
                val jsonObject = JSONObject(jsonString)
                val map: MutableMap<String, String> = HashMap()
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = jsonObject.optString(key)
                    map[key] = value
                }
                requestContext = map
            }
        } catch (e: Exception) {
            QAdLog.e(TAG, e)
        }
        return requestContext
    }

    /**
     * personal_request_context存在時,以JSON串形式保存到SP
     * */
    fun savePersonRequestContext(response: AdPersonalCenterBannerResponse?) {
        // personal_request_context is parsed as a JSON object and written back with toString. Text
        // that does not parse throws, is logged, and leaves the previously stored value in place.
        if (response?.personal_request_context != null) {
            try {
                val jsonString = response?.personal_request_context
                val jsonObject = JSONObject(jsonString)
                SharedPreferencedUtil.putString(
                    QADUtilsConfig.getServiceHandler()?.topActivity,
                    "cn.com.mma.mobile.tracking.sdkconfig",
                    SP_PERSON_REQUEST_CONTEXT,
                    jsonObject.toString()
                )
            } catch (e: Exception) {
                QAdLog.e(TAG, e)
            }
        }
    }

    companion object {
        private const val TAG = "QADUserCenterDataModel"
        private const val CALLEE = "trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo"
        private const val FUNC =
            "/trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo/GetPersonalCenterAdData"
        /**
         * Kept in the same preference file as the throttle values of QAdUserCenterDataManager,
         * under its own key.
         */
        private const val SP_PERSON_REQUEST_CONTEXT = "SP_PERSON_REQUEST_CONTEXT" //保存個人中心刷新時的後端標記
    }

}
