/*
 * Saves enough state to finish a reward unlock if the process is killed while reward playback is
 * running. The callers store scene type, pass-through info, params and package name, and these are
 * written as Gson JSON under one SharedPreferences key. tryUnlockReward reads that item, deletes
 * it right away, and checks it. If the item is valid and its package is installed, it sends an
 * unlock request through a new QAdRewardPlayModel. A successful unlock is then reported as an
 * event by the local callback.
 */
package com.tencent.qqlive.rewardad.model

import android.text.TextUtils

import ads.callback.GainGoldCallback

import com.google.gson.Gson
import com.tencent.qqlive.protocol.pb.AdExtraInfo
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdPlayRequestInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportType
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.protocol.pb.submarine.AdWelfareRequest
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.mma.util.SharedPreferencedUtil
import com.tencent.submariene.data.PBParseUtils
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.Utils
import com.tencent.qqlive.rewardad.data.RewardAdPlayLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardDataHelper

/**
 * 奖励播放拉起后, 半路杀进程后recover的功能。
 */
object QAdRewardRecoverHandler {
    private const val TAG = "[RewardAd]QAdRewardRecoverHandler"
    /**
     * Store, restore and remove all use this key in the same preferences file, so only one pending
     * item exists at a time.
     */
    private const val REWARD_SP_KEY = "reward_recover_key"

    //使用gson来保存和restore
    private val gson: Gson = Gson()

    /**
     * Overwrites any item already stored. Every field of the item is written into the JSON text.
     */
    fun storeRewardInfo(rewardPersistenceItem: RewardPersistenceItem) {
        val text = gson.toJson(rewardPersistenceItem)
        QAdLog.i(TAG, "storeRewardInfo, storeData = $text")
        SharedPreferencedUtil.putString(
            QADUtilsConfig.getAppContext(),
            "cn.com.mma.mobile.tracking.sdkconfig",
            REWARD_SP_KEY,
            text
        )
    }

    /**
     * The stored pass-through string goes into mPenetrateInfo, and the packed welfare request goes
     * into mTransferInfo.
     */
    private fun generateRewardAdPlayLoadInfo(
        sceneTypeEnum: RewardAdSceneType?,
        requestId: String?,
        any: Any?
    ): RewardAdPlayLoadInfo {
        val loadInfo = RewardAdPlayLoadInfo()
        loadInfo.mPenetrateInfo = requestId
        loadInfo.mSceneType = sceneTypeEnum
        loadInfo.mTransferInfo = any
        return loadInfo
    }

    private fun generateRewardAdPlayRequestInfo(
        reportTypeEnum: RewardAdReportType?,
        adExtraInfo: AdExtraInfo?
    ): RewardAdPlayRequestInfo {
        // Built with 0L and the given report type. tryUnlockReward always passes the unlock type.
        val reportInfo: RewardAdReportInfo =
            RewardAdReportInfo(0L, reportTypeEnum)
        val requestInfo: RewardAdPlayRequestInfo = RewardAdPlayRequestInfo(
            null, reportInfo, adExtraInfo, QAdRewardDataHelper.getCurrentTime()
        )
        return requestInfo
    }

    /**
     * Adapts a GainGoldCallback to the play model's listener. A success forwards isUnlock and the
     * unlock info unchanged. A failure is passed on as (false, null), so the callback sees it the
     * same way as a non-unlock.
     */
    private fun rewardAdGainGoldListenerWrapper(listener: GainGoldCallback?): QAdRewardPlayModel.RewardAdPlayLoadListener {
        return object : QAdRewardPlayModel.RewardAdPlayLoadListener {
            override fun getAdExtraInfo(): AdExtraInfo? {
                TODO("Not yet implemented")
            }

            override fun onUnlockLoadSuccess(
                isUnlock: Boolean,
                unlockInfo: RewardAdNewUnlockInfo?
            ) {
                QAdLog.i(TAG, "unlock success")
                listener?.onGainGoldResponse(isUnlock, unlockInfo)
            }

            override fun onUnlockLoadFailed() {
                QAdLog.i(TAG, "unlock failed")
                listener?.onGainGoldResponse(false, null)
            }
        }
    }

    /**
     * Reports an event only when isUnlock is true. The unlock info is not used.
     */
    private val gainGoldListener: GainGoldCallback = object : GainGoldCallback {
        override fun onGainGoldResponse(isUnlock: Boolean, unlockInfo: RewardAdNewUnlockInfo?) {
            if (isUnlock) {
                QAdVideoReportUtils.reportEvent(
                    "ad_reward_play_cross_threshold",
                    null
                )
            }
        }
    }

    fun removeRewardInfo() {
        QAdLog.i(TAG, "removeRewardInfo")
        // Removes the entry, so the next restore finds nothing until a new item is stored.
        SharedPreferencedUtil.removeKey(
            "cn.com.mma.mobile.tracking.sdkconfig",
            REWARD_SP_KEY
        )
    }

    /**
     * Builds an item from raw values and stores it only if it passes isValid. For example, an
     * empty penetrateStr stores nothing and leaves any earlier item in place.
     */
    fun storeRewardInfo(
        sceneTypeInt: Int,
        penetrateStr: String?,
        paramsStr: String?,
        packageNameStr: String?
    ) {
        val persistenceItem = RewardPersistenceItem()
        persistenceItem.sceneType = sceneTypeInt
        persistenceItem.penetrateInfo = penetrateStr
        persistenceItem.params = paramsStr
        persistenceItem.packageName = packageNameStr
        if (persistenceItem.isValid) {
            storeRewardInfo(persistenceItem)
        }
    }

    /**
     * Gson returns null for missing or empty text, so this returns null when nothing is stored.
     */
    private fun restoreRewardInfo(): RewardPersistenceItem? {
        var item: RewardPersistenceItem? = null
        val text: String? = SharedPreferencedUtil.getString(
            QADUtilsConfig.getAppContext(),
            "cn.com.mma.mobile.tracking.sdkconfig",
            REWARD_SP_KEY
        )
        QAdLog.i(TAG, "text = $text")
        try {
            // Only ClassCastException is caught here; in that case the item stays null.
            item = gson.fromJson(text, RewardPersistenceItem::class.java)
        } catch (e: ClassCastException) {
            //do nothing
        }
        return item
    }

    /**
     * 尝试解锁
     */
    fun tryUnlockReward() {
        val rewardItem: RewardPersistenceItem? = restoreRewardInfo()
        // The entry is deleted before any checks. This means a stored item leads to at most one
        // unlock attempt, even if it is invalid or the package is missing.
        removeRewardInfo()
        QAdLog.i(TAG, "tryUnlockReward, rewardItem = " + gson.toJson(rewardItem))
        if (rewardItem != null && rewardItem.isValid) {
            // If the stored package is not installed, nothing is sent.
            if (Utils.isAppInstall(rewardItem.packageName)) {
                // Packs the stored scene type and params into an AdWelfareRequest and wraps it in
                // an Any, using the class name as the type name.
                val any: Any? = PBParseUtils.makeAny(
                    AdWelfareRequest::class.java,
                    AdWelfareRequest(rewardItem.sceneType, rewardItem.params),
                    AdWelfareRequest::class.java.name
                )
                // fromValue cannot give null here, because isValid already checked the scene type.
                val loadInfo: RewardAdPlayLoadInfo = generateRewardAdPlayLoadInfo(
                    RewardAdSceneType.fromValue(rewardItem.sceneType),
                    rewardItem.penetrateInfo, any
                )
                //封装一层，处理传入的listener和本地的listener
                val listener: QAdRewardPlayModel.RewardAdPlayLoadListener =
                    rewardAdGainGoldListenerWrapper(gainGoldListener)
                val requestInfo: RewardAdPlayRequestInfo = generateRewardAdPlayRequestInfo(
                    RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK, null
                )
                // A new play model is made for each attempt. The listener wraps gainGoldListener,
                // so the result goes only to the local reporting callback.
                QAdRewardPlayModel(loadInfo).sendRequest(
                    listener,
                    requestInfo,
                    "rewardNormal"
                )
            }
        }
    }

    /**
     * Plain mutable fields, so Gson can write and read the item directly. A sceneType of -1 means
     * it has not been set.
     */
    class RewardPersistenceItem {
        var sceneType = -1
        var penetrateInfo: String? = null
        var params: String? = null
        var packageName: String? = null
        /**
         * Needs a scene type that RewardAdSceneType knows, plus non-empty penetrateInfo and
         * packageName. params may be null or empty.
         */
        val isValid: Boolean
            get() = (RewardAdSceneType.fromValue(sceneType) != null
                    && !TextUtils.isEmpty(penetrateInfo)
                    && !TextUtils.isEmpty(packageName))
    }
}
