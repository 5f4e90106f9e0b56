/*
 * Drives a brand reward ad through an H5 landing page. loadRewardAd stores the load info and
 * listener, registers for landing-activity events and opens the page. When that activity is
 * created a BrandRewardJsApi bound to this controller is registered, and the page's JS calls come
 * back through notifyUnlockSuccess and getPageViewParams. On the activity's destroy both
 * registrations are removed.
 */
package com.tencent.qqlive.rewardad.controller

import android.app.Activity
import android.content.Context
import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter
import com.tencent.qqlive.module.jsapi.api.BaseJsApi
import com.tencent.qqlive.module.jsapi.api.JsCallback
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.qadcore.h5.IActivityEventCallback
import com.tencent.qqlive.qadcore.h5.QAdLandActivityEventObserve
import com.tencent.qqlive.qadcore.h5.QAdLandPageJsApiManager
import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo
import com.tencent.qqlive.rewardad.IQAdReward
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.rewardad.jsapi.BrandRewardJsApi
import com.tencent.qqlive.rewardad.jsapi.IBrandRewardJsApiHandler
import com.tencent.qqlive.rewardad.utils.QAdRewardJsonHelper
import com.tencent.qqlive.rewardad.utils.QAdRewardResponseHandler
import org.json.JSONObject

/**
 * 品牌广告的逻辑
 */
class QAdBrandRewardController(private var mContext: Context) : IQAdReward<RewardAdLoadInfo>,
    IBrandRewardJsApiHandler,
    IActivityEventCallback {
    /**
     * Kept from the last loadRewardAd call even when that call returns early; getPageViewParams
     * and h5Url read it.
     */
    private var mRewardAdLoadInfo: RewardAdLoadInfo? = null
    private var mRewardListener: IQAdReward.IQAdRewardListener? = null

    /**
     * The info and listener are stored before the type check, but only RewardAdVideoLoadInfo opens
     * a page.
     */
    override fun loadRewardAd(adLoadInfo: RewardAdLoadInfo, listener: IQAdReward.IQAdRewardListener) {
        mRewardAdLoadInfo = adLoadInfo
        mRewardListener = listener
        if (adLoadInfo !is RewardAdVideoLoadInfo) {
            return
        }
        val h5Url = h5Url
        val builder = QAdLandPageJumpInfo.Builder().addQAdH5ReportInfo(QAdH5ReportInfo())
            .addJsApiName(BrandRewardJsApi::class.qualifiedName)
        // Registered before the page opens, so its "onCreate" event arrives and the JS API can be
        // registered in time.
        QAdLandActivityEventObserve.register(this)
        QADLandPageServiceAdapter.openAdLandPageH5Activity(mContext, builder.build(), h5Url)
    }

    /**
     * The overload that takes a response does nothing for brand ads.
     */
    override fun loadRewardAd(
        adLoadInfo: RewardAdLoadInfo,
        response: RewardAdNewUpdateResponse,
        listener: IQAdReward.IQAdRewardListener,
    ) {
    }

    override fun reportLoginAndUnlockVideo(playedDuration: Long) {
    }

    override fun notifyUnlockSuccess(jsonObject: JSONObject, callBack: JsCallback?) {
        // Each unlocked point id is reported with state 1, then onEvent(6) is sent once, and
        // success goes back to H5 even when the list is empty.
        val unlockList = QAdRewardJsonHelper.getBrandRewardUnlockList(jsonObject)
        for (pointId in unlockList) {
            mRewardListener?.onUpdatePointInfoWhenIsBrand(pointId, UNLOCK_SUCCESS_STATE)
        }
        mRewardListener?.onEvent(6)
        BaseJsApi.doCallbackSuccessToH5(callBack)
    }

    override fun getPageViewParams(callBack: JsCallback) {
        // When the load info or its page parameters are null, no callback is sent at all;
        // otherwise the map goes back as JSON with code 0 and an empty message.
        val params = mRewardAdLoadInfo?.mVrReportData?.mPageVrParams
        if (params != null) {
            val json = JSONObject(params)
            BaseJsApi.doCallbackToH5(callBack, 0, "", json.toString())
        }
    }

    override fun closeRewardAd() {
        // Later unlock calls from the page then reach no listener; the stored load info is kept.
        mRewardListener = null
    }

    /**
     * The cast relies on loadRewardAd having passed its RewardAdVideoLoadInfo check.
     */
    private val h5Url: String?
        get() {
            val pointInfo = mRewardListener?.getRewardAdPointInfo()
            return QAdRewardResponseHandler.getRewardH5Url(
                pointInfo,
                (mRewardAdLoadInfo as RewardAdVideoLoadInfo).mPointId
            )
        }

    /**
     * The JS API is registered under the same qualified class name passed to addJsApiName, so the
     * page can look it up; events other than "onCreate" and "onDestroy" are ignored.
     */
    override fun onActivityRecycleNotify(event: String?, activity: Activity?) {
        event?.let {
            when(event) {
                "onCreate" -> QAdLandPageJsApiManager.register(BrandRewardJsApi::class.qualifiedName, BrandRewardJsApi(this))
                "onDestroy" -> {
                    QAdLandPageJsApiManager.unRegister(BrandRewardJsApi::class.qualifiedName)
                    QAdLandActivityEventObserve.unRegister(this)
                }
            }
        }
    }

    companion object {
        private const val UNLOCK_SUCCESS_STATE = 1

        private const val TAG = "[RewardAd]QAdBrandRewardController"
    }
}
