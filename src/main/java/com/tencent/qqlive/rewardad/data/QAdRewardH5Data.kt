/*
 * Parses a JSON object into reward ad H5 state and converts that state into a RewardAdH5LoadInfo.
 * convertFromJSONObject reads flat fields, click geometry, a Base64-encoded protobuf response and
 * VR report parameters. Unless reward requests are forbidden, it then inspects the action-button
 * action of the first reward info and fills an empty web URL with a standard click report URL. It
 * writes the rebuilt response back into mResponse and records the outcome in
 * mNeedOpenRewardBrowser and mHasOriginalWebUrl. toRewardAdLoadInfo copies the result into a load
 * info and yields null when no scene type was resolved.
 */
package com.tencent.qqlive.rewardad.data

import android.text.TextUtils
import android.util.Base64

import com.tencent.ams.xsad.rewarded.RewardedAdListener
import com.tencent.qqlive.protocol.pb.AdAction
import com.tencent.qqlive.protocol.pb.AdActionField
import com.tencent.qqlive.protocol.pb.AdActionType
import com.tencent.qqlive.protocol.pb.AdOpenAppAction
import com.tencent.qqlive.protocol.pb.AdOpenAppFailedAction
import com.tencent.qqlive.protocol.pb.AdWebAction
import com.tencent.qqlive.protocol.pb.RewardAdInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo
import com.tencent.qqlive.qadutils.Utils
import com.tencent.qqlive.rewardad.data.video.RewardAdH5LoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper

import java.io.IOException

import okio.ByteString

import org.json.JSONObject

class QAdRewardH5Data {
    var mSceneType: RewardAdSceneType? = null
    var mAdId: String? = null
    var mOrderId: String? = null
    /**
     * When this is true after parsing, convertFromJSONObject returns before any response rewrite,
     * so the browser flag stays false and mHasOriginalWebUrl stays true.
     */
    var mForbidRequestReward: Boolean? = false
    var mForbidRequestRewardTip: String? = null
    var mBrandH5: Boolean? = null
    var mEncryData: String? = null
    var mRequestId: String? = null
    var mPenetrateInfo: String? = null
    var mPointId: String? = null
    var mDisableToast = false
    var mTransferData: String? = null
    var mCloseH5 = false
    /**
     * Set to true for an OPEN_H5 or OPEN_JDH5 action button. For a double-link open-app button, it
     * is set only when the app is not installed and the failure action falls back to a webview.
     */
    var mNeedOpenRewardBrowser = false

    // VR数据上报公参
    var mVrReportParams: HashMap<String, String>? = null
    /**
     * Created in init; parsing always sets clickArea to 12, and the click coordinates feed the
     * standard click report URL.
     */
    var mClickInfo: RewardedAdListener.ClickInfo

    // 是否含有原始h5落地页, 默认是含有
    var mHasOriginalWebUrl = true

    // 点击动作上报信息
    var mActionInfo : AdClickActionInfo
    /**
     * Decoded from the "response" field and possibly replaced by a rebuilt copy whose first reward
     * info carries a filled-in URL.
     */
    var mResponse: RewardAdNewUpdateResponse? = null
    /**
     * Returns null when mSceneType is null, for example when the JSON sceneType did not map to a
     * RewardAdSceneType. A missing ad id or request id becomes an empty string.
     */
    fun toRewardAdLoadInfo(businessType: Int): RewardAdH5LoadInfo? {
        val sceneType = mSceneType
        if (sceneType != null) {
            val info = RewardAdH5LoadInfo(sceneType)
            info.mBusinessType = businessType
            info.mEncryData = mEncryData
            // Pass-through info is taken from the decoded response's penetrate_info, not from the
            // mPenetrateInfo field.
            info.mPenetrateInfo = if (mResponse != null) mResponse!!.penetrate_info else null
            info.mUniqueId = mAdId ?: ""
            info.mClickInfo = mClickInfo
            info.mRequestId = mRequestId ?: ""
            info.mActionInfo = mActionInfo
            info.mForbidRequestReward = mForbidRequestReward
            info.mForbidRequestRewardTip = mForbidRequestRewardTip
            info.mHasOriginalWebUrl = mHasOriginalWebUrl
            return info
        }
        return null
    }

    init {
        mActionInfo = AdClickActionInfo()
        mClickInfo = RewardedAdListener.ClickInfo()
    }

    companion object {

        /**
         * Missing keys fall back to org.json defaults: "" for strings, 0 for ints and false for
         * booleans. A malformed Base64 or protobuf payload in "response" throws to the caller.
         */
        @Throws(IOException::class)
        fun convertFromJSONObject(jsonObject: JSONObject): QAdRewardH5Data {
            val h5Data = QAdRewardH5Data()
            h5Data.mRequestId = jsonObject.optString("requestId")
            //生成加密数据
            h5Data.mEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(h5Data.mRequestId)
            h5Data.mSceneType = RewardAdSceneType.fromValue(jsonObject.optInt("sceneType") )
            h5Data.mAdId = jsonObject.optString("aid")
            h5Data.mOrderId = jsonObject.optString("orderId")
            h5Data.mForbidRequestReward = jsonObject.optBoolean("forbidRequestReward")
            h5Data.mForbidRequestRewardTip = jsonObject.optString("forbidRequestRewardTip")
            h5Data.mBrandH5 = jsonObject.optBoolean("isBrandH5")
            h5Data.mPointId = jsonObject.optString("pointId")
            h5Data.mDisableToast = jsonObject.optBoolean("disableToast")
            h5Data.mTransferData = jsonObject.optString("transferData")
            h5Data.mCloseH5 = jsonObject.optBoolean("closeH5")
            val clickInfoJSON = jsonObject.optJSONObject("clickInfo")
            // optJSONObject gives null when "clickInfo" is absent or not an object, which leaves
            // the click coordinates and action info at their defaults.
            if (clickInfoJSON is JSONObject) {
                h5Data.mActionInfo.mActionClickField = AdActionField.fromValue(clickInfoJSON!!.optInt("adActionField") )
                h5Data.mActionInfo.mReportActionType = clickInfoJSON.optInt("actionType")
                h5Data.mActionInfo.mVrElementId = clickInfoJSON.optString("eid")
                // Coordinates are read with optInt, so fractional values are truncated; a clickX
                // of 120.7 becomes 120.0.
                h5Data.mClickInfo.clickX = clickInfoJSON.optInt("clickX").toFloat()
                h5Data.mClickInfo.clickY = clickInfoJSON.optInt("clickY").toFloat()
                h5Data.mClickInfo.width = clickInfoJSON.optInt("width").toFloat()
                h5Data.mClickInfo.height = clickInfoJSON.optInt("height").toFloat()
            }
            // Assigned whether or not click info was present.
            h5Data.mClickInfo.clickArea = 12;
            val responseStr = jsonObject.optString("response")
            if (responseStr != null) {
                val responseBytes = Base64.decode(responseStr, Base64.NO_WRAP)
                if (responseBytes != null) {
                    h5Data.mResponse = RewardAdNewUpdateResponse.ADAPTER.decode(responseBytes)
                }
            }
            // Every value is copied through optString, so a numeric value such as 3 is stored as
            // "3".
            val vrReportParams = jsonObject.optJSONObject("vrReportParams")
            if (vrReportParams != null) {
                h5Data.mVrReportParams = HashMap()
                val keys = vrReportParams!!.keys()
                if (keys != null) {
                    while (keys!!.hasNext()) {
                        val key = keys!!.next()
                        h5Data.mVrReportParams?.put(key, vrReportParams.optString(key))
                    }
                }
            }
            // A forbidden reward skips the rewrite below and returns the data exactly as parsed.
            if(h5Data.mForbidRequestReward == true){
                return h5Data
            }

            // 按行为按钮的打开协议处理Response数据
            resetRewardAdNewUpdateResponse(h5Data)
            return h5Data
        }

        // 行为按钮的落地页url为空时，用标准点击上报url补齐并回写Response
        private fun resetRewardAdNewUpdateResponse(h5Data: QAdRewardH5Data) {
            // Returns early when there is no response or no reward info, which keeps index 0 in
            // range in both helpers below.
            if (h5Data.mResponse == null
                    || AdCoreUtils.isEmpty(h5Data.mResponse!!.reward_info_list)
                    || h5Data.mActionInfo == null
                    || h5Data.mClickInfo == null) {
                return
            }

            // webView 的打开协议和双链打开协议都要处理
            resetWithWebAction(h5Data)
            // Runs after the web-action pass and reads mResponse as that pass may have rewritten
            // it. The two passes match different action types on the same button, so at most one
            // of them rewrites.
            resetWithDoubleLink(h5Data)
        }

        /**
         * Reads only reward_info_list[0]; it relies on resetRewardAdNewUpdateResponse having
         * checked that the list is not empty.
         */
        private fun resetWithDoubleLink(h5Data: QAdRewardH5Data) {
            val response = h5Data.mResponse
            if (response != null) {
                val info = response!!.reward_info_list[0]
                if (info != null) {
                    val adAction = info!!.action_dict[AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue()]
                    // A reward info without an action-button entry yields null here, and the type
                    // check then fails.
                    if (adAction?.action_type == AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP) {
                        val openAppAction = PBParseUtils.parseAnyData(AdOpenAppAction::class.java, adAction!!.data)
                        // 应用未安装且失败时跳转webview，需要打开Browser
                        h5Data.mNeedOpenRewardBrowser = !Utils.isAppInstall(QADUtilsConfig.getAppContext(), null, openAppAction.open_url)
                                && openAppAction.open_failed_action == AdOpenAppFailedAction.AD_OPEN_APP_FAILED_TO_WEBVIEW
                        // When failed_web_action is absent or already has a URL, nothing is
                        // rewritten, but the browser flag stays true.
                        if (h5Data.mNeedOpenRewardBrowser!!) {
                            val failedWebAction = openAppAction.failed_web_action
                            if (failedWebAction != null
                                    && TextUtils.isEmpty(failedWebAction!!.url)) {
                                h5Data.mHasOriginalWebUrl = false
                                val url = getStandClickReportUrl(info, adAction, h5Data.mClickInfo, h5Data.mActionInfo, h5Data.mEncryData)
                                val newAction = failedWebAction!!.newBuilder().url(url).build()
                                val newOpenAppAction = openAppAction.newBuilder().failed_web_action(newAction).build()
                                // The Any payload stores serialized bytes, so the modified message
                                // is re-encoded and replaces only the value while the rest of the
                                // Any is kept.
                                val requestBytes = AdOpenAppAction.ADAPTER.encode(newOpenAppAction)
                                val newAnyData = adAction!!.data.newBuilder().value(ByteString.of(*requestBytes)).build()
                                val newAdAction = adAction!!.newBuilder().data(newAnyData).build()
                                // Protobuf maps are read-only, so the action dictionary is copied
                                // before the button entry is replaced.
                                val newActionDict = info!!.action_dict.toMutableMap() as MutableMap<Int, AdAction>
                                newActionDict[AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue()] = newAdAction
                                // The response is rebuilt with only the first entry replaced: a
                                // list [A, B, C] becomes [A', B, C].
                                val newRewardInfo = info!!.newBuilder().action_dict(newActionDict).build()
                                // 回写进去
                                h5Data.mResponse = h5Data.mResponse!!.newBuilder().reward_info_list(listOf(newRewardInfo) + h5Data.mResponse!!.reward_info_list.drop(1)).build()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sets the browser flag for any OPEN_H5 or OPEN_JDH5 button, even when its URL is present;
         * only an empty URL is filled in and written back.
         */
        private fun resetWithWebAction(h5Data: QAdRewardH5Data) {
            val response = h5Data.mResponse
            if (response != null) {
                if (response!!.reward_info_list.isEmpty()) {
                    return
                }
                val info = response!!.reward_info_list[0]
                if (info != null) {
                    val adAction = info!!.action_dict[AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue()]
                    if (adAction?.action_type == AdActionType.AD_ACTION_TYPE_OPEN_H5 || adAction?.action_type == AdActionType.AD_ACTION_TYPE_OPEN_JDH5) {
                        h5Data.mNeedOpenRewardBrowser = true
                        val adWebAction = PBParseUtils.parseAnyData(AdWebAction::class.java, adAction!!.data)
                        if (TextUtils.isEmpty(adWebAction.url)) {
                            h5Data.mHasOriginalWebUrl = false
                            val url = getStandClickReportUrl(info, adAction, h5Data.mClickInfo, h5Data.mActionInfo, h5Data.mEncryData)
                            val newWebAction = adWebAction.newBuilder().url(url).build()
                            val requestBytes = AdWebAction.ADAPTER.encode(newWebAction)
                            val newAnyData = adAction!!.data.newBuilder().value(ByteString.of(*requestBytes)).build()
                            val newAdAction = adAction!!.newBuilder().data(newAnyData).build()
                            val newActionDict = info!!.action_dict.toMutableMap() as MutableMap<Int, AdAction>
                            newActionDict[AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue()] = newAdAction
                            val newRewardInfo = info!!.newBuilder().action_dict(newActionDict).build()
                            // 回写进去
                            h5Data.mResponse = h5Data.mResponse!!.newBuilder().reward_info_list(listOf(newRewardInfo) + h5Data.mResponse!!.reward_info_list.drop(1)).build()
                        }
                    }
                }
            }
        }

        /**
         * Builds the click report from a single click point, used as both the down and up
         * position. The action type falls back to 1021 only when actionInfo is null.
         */
        private fun getStandClickReportUrl(rewardAdInfo: RewardAdInfo, adAction: AdAction,
                                           clickInfo: RewardedAdListener.ClickInfo?, actionInfo: AdClickActionInfo?, encryDataFromRequest: String?): String {
            val extraInfo = QAdStandardClickReportInfo.ClickExtraInfo()
            extraInfo.downX = clickInfo!!.clickX.toInt()
            extraInfo.upX = clickInfo!!.clickX.toInt()
            extraInfo.downY = clickInfo!!.clickY.toInt()
            extraInfo.upY = clickInfo!!.clickY.toInt()
            extraInfo.width = clickInfo!!.width.toInt()
            extraInfo.height = clickInfo!!.height.toInt()
            val actionType = if (actionInfo != null) actionInfo!!.mReportActionType else 1021
            val clickInfo = QAdStandardClickReportInfo.createPBClickReportInfo(
                    QAdRewardDataHelper.getAdOrderItem(rewardAdInfo),
                    adAction,
                    actionType,
                    2,
                    extraInfo,
                    encryDataFromRequest)
            // Prefers destUrl when the report says to use it and it is non-empty; otherwise it
            // returns reportUrl.
            return if (clickInfo!!.isUseDestUrl && !TextUtils.isEmpty(clickInfo!!.destUrl)) clickInfo!!.destUrl else clickInfo!!.reportUrl
        }
    }
}
