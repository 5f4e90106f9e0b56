package com.tencent.qqlive.rewardad.h5reward

import android.app.Activity
import android.text.TextUtils
import com.tencent.qqlive.protocol.pb.AdActionField
import com.tencent.qqlive.protocol.pb.AdActionType
import com.tencent.qqlive.protocol.pb.AdDownloadAction
import com.tencent.qqlive.protocol.pb.AdOpenAppAction
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.Utils
import com.tencent.qqlive.rewardad.IQAdRewardMgrListener
import com.tencent.qqlive.rewardad.controller.QAdRewardManager
import com.tencent.qqlive.rewardad.data.QAdRewardH5Data
import com.tencent.qqlive.rewardad.data.video.RewardAdH5LoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper
import org.json.JSONObject

/**
 * The reward ad of an H5 page (the page's openRewardAd call). The page hands in the ad's update
 * response; its action button names the app that the ad promotes. A task for that app goes to
 * RewardUnLockTaskManager under the app's package name (or its open url when no package is named):
 * a launch task when the app can be opened, a download task when it must be installed first. The
 * manager unlocks the reward when the app is opened (or installed) and tells the callback given to
 * init. The ad itself is shown through QAdRewardManager.
 */
class QAdH5RewardController {

    companion object {
        private const val TAG = "H5RewardAd:QAdH5RewardController"
    }

    private var mActivity: Activity? = null
    private var mUnlockCallback: IRewardUnlockCallback? = null
    private var mRewardManager: QAdRewardManager? = null

    fun init(activity: Activity, callback: IRewardUnlockCallback) {
        mActivity = activity
        mUnlockCallback = callback
        RewardUnLockTaskManager.registerListener(callback)
    }

    /**
     * Throws when the page's data cannot be read (bad response bytes, or no scene type), so the
     * page gets its failure callback.
     */
    fun loadRewardAd(jsonObject: JSONObject) {
        val activity = mActivity ?: throw IllegalStateException("not initialised")
        val h5Data = QAdRewardH5Data.convertFromJSONObject(jsonObject)
        val loadInfo = h5Data.toRewardAdLoadInfo(RewardAdH5LoadInfo.BusinessType.H5_DUOBAO)
            ?: throw IllegalArgumentException("unknown sceneType")
        QAdLog.i(TAG, "loadRewardAd, sceneType = ${h5Data.mSceneType}, aid = ${h5Data.mAdId}")
        addUnlockTask(h5Data)

        mRewardManager?.closeRewardAd()
        val rewardManager = QAdRewardManager(activity)
        mRewardManager = rewardManager
        rewardManager.setRewardAdListener(object : IQAdRewardMgrListener {
            override fun onEvent(adPlayStatus: Int, vararg objects: Any?) {
                QAdLog.i(TAG, "onEvent, adPlayStatus = $adPlayStatus")
            }
        })
        val response = h5Data.mResponse
        if (response == null) {
            rewardManager.loadRewardAd(loadInfo)
        } else {
            rewardManager.loadRewardAd(loadInfo, response)
        }
    }

    private fun addUnlockTask(h5Data: QAdRewardH5Data) {
        val rewardInfo = h5Data.mResponse?.reward_info_list?.firstOrNull() ?: return
        val adAction = rewardInfo.action_dict[AdActionField.AD_ACTION_FIELD_ACTION_BTN.value] ?: return
        var openUrl: String? = null
        val downloadAction: AdDownloadAction? = when (adAction.action_type) {
            AdActionType.AD_ACTION_TYPE_DOUBLE_LINK_OPEN_APP, AdActionType.AD_ACTION_TYPE_OPEN_APP -> {
                val openAppAction = PBParseUtils.parseAnyData(AdOpenAppAction::class.java, adAction.data)
                openUrl = openAppAction?.open_url
                openAppAction?.download_item
            }
            AdActionType.AD_ACTION_TYPE_DOWNLOAD -> PBParseUtils.parseAnyData(AdDownloadAction::class.java, adAction.data)
            else -> return
        }
        val packageName = downloadAction?.package_name
        val taskId = if (TextUtils.isEmpty(packageName)) openUrl else packageName
        if (TextUtils.isEmpty(taskId)) {
            QAdLog.i(TAG, "addUnlockTask, no app named by the ad")
            return
        }
        val taskInfo = RewardTaskInfo(taskId!!)
        taskInfo.mUniqueId = h5Data.mAdId
        taskInfo.mSceneType = h5Data.mSceneType
        taskInfo.mPenetrateInfo = h5Data.mResponse?.penetrate_info
        taskInfo.mAdOrderItem = QAdRewardDataHelper.getAdOrderItem(rewardInfo)
        taskInfo.mForbidRequestReward = h5Data.mForbidRequestReward == true
        if (!TextUtils.isEmpty(packageName)
            && !Utils.isAppInstall(QADUtilsConfig.getAppContext(), packageName, openUrl)) {
            // Installing alone earns nothing: the download task lifts this flag once the app is
            // installed and queues the launch task.
            taskInfo.mLocalForbidRequestReward = true
            RewardUnLockTaskManager.addDownloadTask(taskInfo, packageName!!)
        } else {
            RewardUnLockTaskManager.addLaunchTask(taskInfo)
        }
    }

    fun destroy() {
        mRewardManager?.closeRewardAd()
        mRewardManager = null
        mUnlockCallback?.let { RewardUnLockTaskManager.unregisterListener(it) }
        mUnlockCallback = null
        mActivity = null
    }
}
