/*
 * Tracks one reward ad's playback, decides when its reward unlocks, then asks the registered
 * reward provider to grant gold. updateRewardData stores the order and scene and resets the status
 * to LOCK, or to UNLOCK for POSTER. Each onAdPlayProgress call adds looped plays to the total
 * watched time, and once that total reaches the order's unLock_duration the status becomes UNLOCK
 * and gainReward runs. gainGoldBean passes this helper as the callback, so onGainGoldResponse sets
 * RECEIVED on success and forwards the result to mGainGoldListener. getRewardAdStatusDes turns the
 * current status into display text.
 */
package com.tencent.qqlive.rewardad.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import ads.callback.GainGoldCallback
import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter
import com.tencent.qqlive.protocol.pb.AdRewardOrderInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdReportType
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadutils.QAdLog
import ads.provider.AdProviderRegistry
import ads.provider.TencentRewardAdapter
import kotlin.math.ceil

/**
 * 激励广告 Helper
 */
class QAdRewardHelper(val mContext: Context) : GainGoldCallback {

    private val TAG = "QADRewardHelper"

    //1S 毫秒
    private val SECOND = 1000f

    /**
     * 需要将TIME 替换成具体时间
     */
    private val REWARD_DES_TIME = "__TIME__"

    /**
     * 0:lock 1:unlock 2:received
     */
    @Retention(
            AnnotationRetention.SOURCE
    )
    /**
     * The status moves LOCK → UNLOCK (from progress or a poster) → RECEIVED (after a successful
     * gold response), and updateRewardData resets it to LOCK.
     */
    annotation class RewardAdStatus {
        companion object {
            const val REWARD_STATUS_LOCK = 0
            const val REWARD_STATUS_UNLOCK = 1 //可以拿金币
            const val REWARD_STATUS_RECEIVED = 2 // 已拿完
        }
    }


    /**
     * 1：视频广告 0：海报广告
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class RewardType{
        /**
         * Of these two values, only POSTER changes behaviour: updateRewardData unlocks it at once.
         */
        companion object{
            const val VIDEO = 1
            const val POSTER = 0
        }
    }

    /**
     * 激励广告解锁状态，默认 lock
     */
    @RewardAdStatus
    var mRewardAdStatus = RewardAdStatus.REWARD_STATUS_LOCK

    /**
     * 激励广告监听
     */
    var mGainGoldListener: GainGoldCallback ?= null

    /**
     * A null order makes enableRewardAd return false, makes getUnLockDuration return 0, and makes
     * getRewardAdStatusDes return an empty string.
     */
    private var mRewardInfo: AdRewardOrderInfo? = null
    private var mRewardAdSceneType: RewardAdSceneType? = null

    /**
     * 当前广告完播次数
     */
    private var mAdPlayCompleteCount = 0

    /**
     * 当前广的播放进度
     */
    private var mAdPlayProgressMs: Long = 0

    /**
     * 当前广告时长
     */
    private var mAdDurationMs: Long = 0

    /**
     * 激励广告是否能够展示
     */
    fun enableRewardAd(): Boolean{
        // Returns true only when an order is set and the scene is one of the two submarine scenes.
        return if(mRewardInfo == null){
            false
        } else {
            mRewardAdSceneType == RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEARCH
                    || mRewardAdSceneType == RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_FEED
        }
    }

    /**
     * 更新激励广告数据
     * 默认锁定状态，海报类型直接解锁
     */
    fun updateRewardData(rewardInfo: AdRewardOrderInfo?, rewardAdSceneType: RewardAdSceneType, rewardType: Int  = RewardType.VIDEO) {
        mRewardInfo = rewardInfo
        mRewardAdSceneType = rewardAdSceneType

        //先锁定
        mRewardAdStatus = RewardAdStatus.REWARD_STATUS_LOCK
        if(rewardType == RewardType.POSTER) {
            //海报类型直接解锁
            mRewardAdStatus = RewardAdStatus.REWARD_STATUS_UNLOCK
        }
    }

    /**
     * 完播次数
     * @param curPlayProgressMs 当前播放进度
     * @param newPlayProgressMs 新的播放进度
     */
    private  fun calculateAdPlayCompleteCount(curPlayProgressMs:Long, newPlayProgressMs:Long) {
        // A drop in progress is treated as a loop: the previous position counts as one full play
        // and raises mAdDurationMs if it is larger. Example: 14900 then 200 gives a count of 1 and
        // a duration of 14900.
        if (curPlayProgressMs > newPlayProgressMs) {
            mAdDurationMs = maxOf(mAdDurationMs, curPlayProgressMs)
            mAdPlayCompleteCount++
        }
    }

    /**
     * 广告播放进度更新
     */
    fun onAdPlayProgress(playProgressMs: Long): Boolean {
        QAdLog.d(TAG, "onAdPlayProgress. curAdPlayProgressMs:$mAdPlayProgressMs, newPlayProgressMs:$playProgressMs, mRewardAdStatus:$mRewardAdStatus")
        calculateAdPlayCompleteCount(mAdPlayProgressMs, playProgressMs)

        // This is stored after the comparison so that the next call compares against this
        // position.
        this.mAdPlayProgressMs = playProgressMs

        //播放时长达到解锁时长后解锁并领取奖励
        if (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_LOCK && (getAllPlayDuration() >= getUnLockDuration())) {
            mRewardAdStatus = RewardAdStatus.REWARD_STATUS_UNLOCK
            // gainReward may still do nothing, because of the scene or login, but the status stays
            // UNLOCK and the method returns true.
            gainReward()
            return true
        }


        return false
    }

    /**
     * 获取广告一共播放的时长
     */
    private  fun getAllPlayDuration(): Long{
        // Example: 2 loops of 15000 ms plus 3000 ms gives 33000. Before the first loop, the
        // duration is 0 and only the current progress counts.
        return mAdPlayCompleteCount * mAdDurationMs + mAdPlayProgressMs
    }


    /**
     * 获取解锁时长
     * @return ms
     */
    private fun getUnLockDuration(): Long {
        return when(mRewardInfo) {
            null -> 0
            else -> mRewardInfo!!.unLock_duration ?: 0
        }
    }

    /**
     * 激励广告达成，获取奖励
     */
    fun gainReward() {
        QAdLog.i(TAG, "gainReward. rewardAdStatus:$mRewardAdStatus")
        // checkAndLogin returns true when the user is logged out, after opening the login panel.
        // In that case no request is made and nothing here retries it.
        if (!enableRewardAd() || checkAndLogin()) return
        if (mRewardAdStatus == RewardAdStatus.REWARD_STATUS_UNLOCK) {
            gainGoldBean(RewardAdReportType.REWARD_AD_REPORT_TYPE_UNLOCK)
        }
    }

    /**
     * 获取正确的激励状态
     */
    fun getRewardAdStatusDes(): String {
        var rewardAdStatusDes = ""
        if (mRewardInfo == null ) return rewardAdStatusDes

        when (mRewardAdStatus) {
            RewardAdStatus.REWARD_STATUS_LOCK -> {
                var lockTips = mRewardInfo?.lock_tips
                if (!TextUtils.isEmpty(lockTips)) {
                    // Example: 15000 - 3200 = 11800 ms, which becomes 11.8 s and rounds up to 12,
                    // replacing __TIME__. A negative remainder is clamped to 0.
                    val unLockDuration = getUnLockDuration() - getAllPlayDuration()
                    //向上取整
                    var maxwatchTime = ceil((unLockDuration / SECOND).toDouble()).toInt()
                    if(maxwatchTime < 0){
                        maxwatchTime = 0
                    }
                    lockTips = lockTips?.replace(REWARD_DES_TIME,maxwatchTime.toString())
                }
                rewardAdStatusDes = lockTips ?: ""
            }
            RewardAdStatus.REWARD_STATUS_RECEIVED -> {
                rewardAdStatusDes = mRewardInfo?.received_tips ?: ""
            }
            RewardAdStatus.REWARD_STATUS_UNLOCK -> {
                rewardAdStatusDes = mRewardInfo?.unLock_tips ?: ""
            }
        }
        return rewardAdStatusDes
    }

    /**
     * 获取激励广告的 Provider
     */
    private fun getRewardModuleProvider(): TencentRewardAdapter?{
        // Any provider under this name that is not a TencentRewardAdapter gives null, and then
        // gainGoldBean silently does nothing.
        val provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name")
        return if(provider is TencentRewardAdapter){
            provider
        } else {
            null
        }
    }

    /**
     * 领取金币
     */
    private fun gainGoldBean(reportType: RewardAdReportType){
        //获取激励广告 Provider
        val rewardModuleProvider = getRewardModuleProvider()
        if(rewardModuleProvider != null){
            // Passing this routes the result back to onGainGoldResponse.
            rewardModuleProvider.gainGold(
                mRewardAdSceneType,
                mRewardInfo?.penetrate_info,
                reportType,
                this,null
            )
        }
    }

    /**
     * 领取金币结果回调
     */
    override fun onGainGoldResponse(isUnlock: Boolean,unlockInfo: RewardAdNewUnlockInfo?) {
        QAdLog.i(TAG, "onGainGoldResponse. isUnlock:$isUnlock, rewardAdStatus:$mRewardAdStatus")
        // On failure the status stays UNLOCK, so a later gainReward call can request again.
        if (isUnlock) {
            mRewardAdStatus = RewardAdStatus.REWARD_STATUS_RECEIVED
        }
        mGainGoldListener?.onGainGoldResponse(isUnlock,unlockInfo)
    }

    /**
     * 登录用户不走唤起登录逻辑
     */
    private fun checkAndLogin(): Boolean{
        val isNeedLogin = "un_login" == QADConfigServiceAdapter.getLoginStatus()
        if(isNeedLogin){
            // The cast requires the helper to be built with an Activity context whenever the user
            // is logged out.
            QADUtilsConfig.getServiceHandler().showLoginPanel(mContext as Activity, "pause_ad","")
        }
        return isNeedLogin
    }



}
