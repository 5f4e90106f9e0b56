/*
 * Bridges reward-ad H5 land pages and the unlock flow. registerJsApi() must run before a page
 * opens. It registers both JS APIs, subscribes to land-page activity lifecycle events and
 * initialises QAdTaskRewardUnLockManager with this as its listener; close() reverses each step and
 * finishes the tracked activities. openRewardAd() from H5 either sends a brand task to a web page
 * or mini program, or builds task info, hands it to the unlock manager and performs the ad click.
 * Unlock results go to H5 as an onRewardAdResult event, and success triggers the listener's
 * refresh.
 */
package com.tencent.qqlive.rewardad.controller.task

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter
import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter
import com.tencent.qqlive.module.jsapi.api.BaseJsApi
import com.tencent.qqlive.module.jsapi.api.H5Message
import com.tencent.qqlive.module.jsapi.api.JsCallback
import com.tencent.submarine.business.webview.H5MessageHelper
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction
import com.tencent.qqlive.protocol.pb.AdPlatformInfo
import com.tencent.qqlive.protocol.pb.AdWebAction
import com.tencent.qqlive.protocol.pb.RewardAdInfo
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig
import com.tencent.qqlive.qadconfig.util.QADUtil
import com.tencent.qqlive.qadcore.h5.IActivityEventCallback
import com.tencent.qqlive.qadcore.h5.QAdLandActivityEventObserve
import com.tencent.qqlive.qadcore.h5.QAdLandPageJsApiManager
import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo
import com.tencent.qqlive.qadcore.h5.info.QAdRetainDialogInfo
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdH5ReportInfo
import com.tencent.qqlive.qadreport.adclick.QAdClickHandler
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper
import com.tencent.qqlive.qadutils.QAdUNDataHelper
import com.tencent.qqlive.rewardad.IQAdReward
import com.tencent.qqlive.rewardad.convert.RewardAdDataConvert
import com.tencent.qqlive.rewardad.data.QAdRewardH5Data
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.rewardad.jsapi.BrandRewardJsApi
import com.tencent.qqlive.rewardad.jsapi.IBrandRewardJsApiHandler
import com.tencent.qqlive.rewardad.jsapi.ITaskRewardJsApiHandler
import com.tencent.qqlive.rewardad.jsapi.TaskRewardJsApi
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class QAdTaskRewardLandPageController(
    private val mContext: Context,
    private val mAdLoadInfo: RewardAdVideoLoadInfo?,
    private val mLandPageListener: QAdTaskRewardLandPageController.ILandPageListener?
) : ITaskRewardJsApiHandler, IBrandRewardJsApiHandler, QAdTaskRewardUnLockManager.IUnLockListener, IActivityEventCallback {

    companion object {

        private const val TAG = "[RewardAd]QAdTaskRewardLandPageController"

        private const val EVENT_ID_REWARD_AD_RESULT = "onRewardAdResult"
        private const val RESULT_STATUS = "status"
        private const val RESULT_AID = "aid"
        private const val RESULT_AD_TYPE = "adType"
        private const val RESULT_MSG = "msg"
        private const val PAGE_AD_TASK_DETAIL_H5 = "page_ad_task_detail_h5"

        /**
         * Encodes the platform info protobuf to bytes, Base64 without line wraps, and wraps the
         * result in double quotes so the callback payload is a JSON string literal, sent with code
         * 0 and an empty message.
         */
        fun getAdPlatformInfo(callBack: JsCallback?) {

            val adPlatformInfo = QAdRequestInfoHelper.createADPlatformInfo()
            BaseJsApi.doCallbackToH5(
                callBack, 0, "",
                "\"" + Base64.encodeToString(AdPlatformInfo.ADAPTER.encode(adPlatformInfo), Base64.NO_WRAP) + "\""
            )
        }
    }

    /**
     * Set from outside and read only when the mini-program unlock manager is first created, so
     * assigning it later does not reach a manager that already exists.
     */
    var mRewardListener: IQAdReward.IQAdRewardListener? = null

    /**
     * Open land-page activities in creation order, filled from lifecycle callbacks; put, remove
     * and close touch it inside synchronized(this). handleWUJITask reads index 0, the earliest
     * activity still open.
     */
    private val mH5Activities = ArrayList<Activity>()
    private val mTaskRewardJsApi: TaskRewardJsApi = TaskRewardJsApi(this)
    private val mBrandRewardJsApi = BrandRewardJsApi(this)
    private var mBrandRewardH5Data: QAdRewardH5Data? = null
    private var mIsInit = AtomicBoolean(false)
    /**
     * Created lazily on the first brand mini-program action, bound to the first tracked activity
     * at that moment, then reused; close() does not clear it.
     */
    private var mMiniProgramUnlockManager: QAdMiniProgramUnlockManager? = null

    /**
     * 初始化，需要在先于jump方法调用，才能确保WebView中注册的方法生效
     */
    fun registerJsApi() {

        // getAndSet makes registration run once until close(). Both jump() and openRewardAd() call this, so
        // repeated calls are harmless.
        if (mIsInit.getAndSet(true)) {
            QAdLog.i(TAG, "init, has init, return")
            return
        }

        QAdLog.i(TAG, "init")
        QAdLandPageJsApiManager.register(TaskRewardJsApi::class.qualifiedName, mTaskRewardJsApi)
        QAdLandPageJsApiManager.register(BrandRewardJsApi::class.qualifiedName, mBrandRewardJsApi)

        QAdLandActivityEventObserve.register(this)

        // Registers this as the unlock listener, so the onUnlockResult override below receives
        // task results from the manager.
        QAdTaskRewardUnLockManager.init(mAdLoadInfo?.mVideoInfo, this, PAGE_AD_TASK_DETAIL_H5)
    }

    fun close() {
        QAdLog.i(TAG, "close")

        // 关闭activity
        synchronized(this) {

            // Removing through the iterator empties the list while walking it, without a
            // ConcurrentModificationException.
            val activityIterator = mH5Activities.iterator()
            while (activityIterator.hasNext()) {
                val activity = activityIterator.next()
                QAdLog.i(TAG, "finish activity:$activity")
                activity?.finish()
                activityIterator.remove()
            }
        }

        // 注销JS
        QAdLandPageJsApiManager.unRegister(TaskRewardJsApi::class.qualifiedName)
        QAdLandPageJsApiManager.unRegister(BrandRewardJsApi::class.qualifiedName)
        QAdLandActivityEventObserve.unRegister(this)

        QAdTaskRewardUnLockManager.destroy()
        mIsInit.set(false)
    }

    fun getTaskJsApi(): TaskRewardJsApi? {

        return mTaskRewardJsApi
    }

    override fun getAdPlatformInfo(callBack: JsCallback?) {

        QAdLog.i(TAG, "getAdPlatformInfo")
        Companion.getAdPlatformInfo(callBack)
    }

    /**
     * Copies the page VR params into a fresh map, so a missing load info, report data or params
     * map still answers the callback with "{}".
     */
    override fun getPageViewParams(callBack: JsCallback) {

        QAdLog.i(TAG, "getPageViewParams")
        val params = HashMap<String, Any>()
        mAdLoadInfo?.mVrReportData?.mPageVrParams?.let { pageVrParams ->
            params.putAll(pageVrParams)
        }
        BaseJsApi.doCallbackToH5(callBack, 0, "", JSONObject(params).toString())
    }

    /**
     * 跳转到激励广告的h5页面
     */
    fun jump(h5Url: String?) {

        QAdLog.i(TAG, "jump, h5Url:$h5Url")

        registerJsApi()
        // Task pages open with the task JS API name and no retain dialog or VR page id, unlike
        // brand web actions.
        jump(h5Url, TaskRewardJsApi::class.qualifiedName, null, null)
    }

    override fun notifyUnlockSuccess(obj: JSONObject, callBack: JsCallback?) {

        QAdLog.i(TAG, "notifyUnlockSuccess")

        // Brand unlocks are reported by the H5 page itself; aid comes from the data saved by the
        // last brand openRewardAd and is null if none ran.
        onUnlockResult(true, mBrandRewardH5Data?.mAdId, QAdTaskRewardAdType.BRAND, null)
        BaseJsApi.doCallbackSuccessToH5(callBack)
    }

    override fun onActivityRecycleNotify(eventID: String?, activity: Activity?) {
        // Only onCreate and onDestroy change tracking; every other event is ignored.
        when (eventID) {
            "onCreate" -> putH5Activity(activity)
            "onDestroy" -> removeH5Activity(activity)
            else -> {}
        }
    }

    override fun onUnlockResult(isUnlockSuccess: Boolean, aid: String?, msg: String?, isCloseLandPage: Boolean?) {
        QAdLog.i(TAG, "onUnlockResult, isSuccess:$isUnlockSuccess, aid:$aid, msg:$msg")
        // Manager results are reported as SPA type, and the H5 notification and refresh run before
        // any close. Only an explicit true closes the page; null and false leave it open.
        onUnlockResult(isUnlockSuccess, aid, QAdTaskRewardAdType.SPA, msg)

        if (isCloseLandPage == true) {
            close()
        }
    }

    @Throws(IOException::class)
    override fun openRewardAd(obj: JSONObject, callBack: JsCallback?) {

        QAdLog.i(TAG, "openRewardAd, jsonObject:$obj")

        registerJsApi()

        val rewardH5Data = QAdRewardH5Data.convertFromJSONObject(obj)
        val retainDialogInfo = buildRetainDialogInfo()

        // 武极任务判断
        if (rewardH5Data.mBrandH5 == true) {
            mBrandRewardH5Data = rewardH5Data
            handleWUJITask(rewardH5Data, retainDialogInfo)
            return
        }

        // 处理任务
        val taskInfo = QAdTaskRewardTaskInfo(
            rewardH5Data.mSceneType, rewardH5Data.mPointId, rewardH5Data.mResponse?.penetrate_info,
            rewardH5Data.mAdId, rewardH5Data.mOrderId, rewardH5Data.mVrReportParams,
            getRewardInfo(rewardH5Data)?.ad_extra_dict, rewardH5Data.mDisableToast, rewardH5Data.mTransferData,
            rewardH5Data.mCloseH5
        )
        // Handed to the unlock manager before doClick, and the same taskId is passed into the
        // click info below.
        QAdTaskRewardUnLockManager.updateTaskInfo(taskInfo)

        // 执行跳转
        val topActivity = QADActivityServiceAdapter.getTopActivity()
        // apply sets clickView on the click info parsed from H5 and passes that same object on;
        // with no top activity the view is null.
        val clickInfo = RewardAdDataConvert.convertToClickInfo(
            topActivity,
            getRewardInfo(rewardH5Data),
            rewardH5Data.mClickInfo.apply { clickView = topActivity?.window?.decorView },
            rewardH5Data.mActionInfo, rewardH5Data.mRequestId, false,
            TaskRewardJsApi::class.qualifiedName, retainDialogInfo, PAGE_AD_TASK_DETAIL_H5,
            taskInfo.taskId
        )
        QAdClickHandler.doClick(clickInfo)
    }

    private fun handleWUJITask(rewardH5Data: QAdRewardH5Data, retainDialogInfo: QAdRetainDialogInfo?) {

        // Without a click field the brand task does nothing. The field's value picks the action
        // from the first reward info's action_dict; actions other than web and mini program fall
        // through the when and are ignored.
        val actionInfo = rewardH5Data.mActionInfo?.mActionClickField ?: return
        val adAction = QAdUNDataHelper
            .parseAdAction(getRewardInfo(rewardH5Data)?.action_dict?.get(actionInfo.value))

        when (adAction) {
            is AdWebAction -> {
                jump(
                    adAction.url, BrandRewardJsApi::class.qualifiedName, retainDialogInfo,
                    PAGE_AD_TASK_DETAIL_H5
                )
            }
            is AdOpenWxProgramAction -> {
                // Mini programs open from the earliest tracked H5 activity; if none is open, the
                // action is dropped.
                val h5LandPageActivity = mH5Activities.getOrNull(0)
                QAdLog.i(TAG, "h5LandPageActivity=$h5LandPageActivity miniProgramItem=$adAction")
                if (h5LandPageActivity == null) {
                    return
                }

                if (mMiniProgramUnlockManager == null) {
                    mMiniProgramUnlockManager = QAdMiniProgramUnlockManager(h5LandPageActivity, mRewardListener)
                }

                // Failure is only logged, and no unlock result is sent to H5.
                mMiniProgramUnlockManager?.openMiniProgram(adAction) {
                    QAdLog.i(TAG, "handleWUJITask openMiniProgram failed")
                }
            }
        }
    }

    private fun buildRetainDialogInfo(): QAdRetainDialogInfo? {
        // Parses the retain dialog JSON from core config on each call; the result is nullable, and
        // pages then open without it.
        return QADUtil.fromJson(QAdCoreConfig.sTaskRewardRetainDialogInfo.get(), QAdRetainDialogInfo::class.java)
    }

    /**
     * 获取武极任务按钮跳转地址
     */
    private fun getBrandH5Url(rewardH5Data: QAdRewardH5Data): String? {

        var h5Url: String? = null
        val actionInfo = rewardH5Data.mActionInfo?.mActionClickField
        if (actionInfo != null) {
            val adAction = QAdUNDataHelper
                .parseAdAction(getRewardInfo(rewardH5Data)?.action_dict?.get(actionInfo.value))
            if (adAction is AdWebAction) {
                h5Url = adAction.url
            }
        }

        return h5Url
    }

    private fun getRewardInfo(rewardH5Data: QAdRewardH5Data): RewardAdInfo? {
        // Only the first entry of reward_info_list is used; a missing response, a missing list or
        // an empty list yields null.
        val rewardAdInfoList = rewardH5Data.mResponse?.reward_info_list ?: return null
        return if (rewardAdInfoList.size <= 0) {
            null
        } else {
            rewardAdInfoList[0]
        }
    }

    private fun jump(h5Url: String?, jsApiName: String?, retainDialogInfo: QAdRetainDialogInfo?, vrPageId: String?) {

        QAdLog.i(
            TAG, "jump, h5Url:$h5Url, jsApiName:$jsApiName, retainDialogInfo:$retainDialogInfo, " +
            "vrPageId:$vrPageId"
        )

        // Null or empty URLs open nothing, although the public jump() has already run
        // registerJsApi().
        if (TextUtils.isEmpty(h5Url)) {
            QAdLog.i(TAG, "h5Url is empty")
            return
        }

        // The report info carries the page id, and the jump info names the JS API the page binds
        // to; the H5 activity is then started from mContext.
        val h5ReportInfo = QAdH5ReportInfo.Builder()
            .vrPageId(vrPageId)
            .build()
        val jumpInfo = QAdLandPageJumpInfo.Builder()
            .addQAdH5ReportInfo(h5ReportInfo)
            .addJsApiName(jsApiName)
            .addRetainDialogInfo(retainDialogInfo)
            .build()
        QADLandPageServiceAdapter.openAdLandPageH5Activity(mContext, jumpInfo, h5Url)
    }

    private fun onUnlockResult(isSuccess: Boolean, aid: String?, adType: Int?, msg: String?) {

        // H5 is told of every result, but only success refreshes. The list holds the load info's
        // point id or is empty when it is null, e.g. pointId "p1" gives refresh(["p1"]).
        notifyH5UnLockResult(isSuccess, aid, adType, msg)
        if (isSuccess) {
            mLandPageListener?.refresh(ArrayList<String>().apply {
                mAdLoadInfo?.mPointId?.let { pointId ->
                    add(pointId)
                }
            })
        }
    }

    private fun notifyH5UnLockResult(isSuccess: Boolean, aid: String?, adType: Int?, msg: String?) {
        // errCode stays 0 for failures too, so failure shows only in status. result is serialised
        // to a string before nesting, so H5 must parse it twice. A null aid or msg becomes "", and
        // a null adType becomes 0.
        val object1 = JSONObject().apply {
            put("errCode", 0)
            put("errMsg", "")
            put(
                "result",
                JSONObject().apply {
                    // 0 表示解锁成功，1 表示解锁失败
                    put(RESULT_STATUS, if (isSuccess) 0 else 1)
                    put(RESULT_AID, aid ?: "")
                    put(RESULT_AD_TYPE, adType ?: 0)
                    put(RESULT_MSG, msg ?: "")
                }.toString()
            )
        }.toString()

        H5MessageHelper.publishH5Message(
            H5Message("event", EVENT_ID_REWARD_AD_RESULT, object1)
        )
    }

    private fun putH5Activity(activity: Activity?) {

        synchronized(this) {
            if (activity != null) {
                QAdLog.i(TAG, "putH5Activity, activity:$activity")
                mH5Activities.add(activity)
            }
        }
    }

    private fun removeH5Activity(activity: Activity?) {

        synchronized(this) {
            if (activity != null) {
                QAdLog.i(TAG, "removeH5Activity, activity:$activity")
                mH5Activities.remove(activity)
            }
        }

        // Checked after every onDestroy, so destroying the last tracked activity closes the
        // controller, as does an onDestroy arriving while the list is already empty.
        if (mH5Activities.isEmpty()) {
            close()
        }
    }

    /**
     * Callback for the owner, called with point ids only after a successful unlock.
     */
    interface ILandPageListener {

        fun refresh(pointIds: List<String>)
    }
}
