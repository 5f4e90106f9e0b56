/*
 * Tracks which reward points in a video are locked and drives reward ad loading, using a
 * QAdRewardPointCache that setPointInfo and unlock updates fill in. On each progressUpdate it
 * looks up the point item at the current time and tells the listener about range hits and tip
 * countdowns. loadRewardAd closes any previous controller and builds a new one from mRewardAdType.
 * It then passes itself as that controller's listener, so controller events come back through
 * onEvent and reach mRewardListener. Every listener callback is skipped while no listener has been
 * set.
 */
package com.tencent.qqlive.rewardad.controller

import android.app.Activity

import com.tencent.qqlive.ona.protocol.jce.RewardAdPointInfo
import com.tencent.qqlive.ona.protocol.jce.RewardAdPointItem
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.protocol.pb.RewardAdVideoItem
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.IQAdReward
import com.tencent.qqlive.rewardad.IQAdRewardVideoMgr
import com.tencent.qqlive.rewardad.IQAdRewardVideoMgrListener
import com.tencent.qqlive.rewardad.controller.task.QAdTaskRewardController
import com.tencent.qqlive.rewardad.data.video.QAdRewardPointCache
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo
import com.tencent.qqlive.rewardad.data.video.RewardAdVideoLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardFunnelReport
import com.tencent.qqlive.rewardad.utils.QAdRewardParseUtils

class QAdRewardVideoManager constructor(private var mContext: Activity) :
    IQAdRewardVideoMgr, IQAdReward.IQAdRewardListener {
    /**
     * Controller for the current load. loadRewardAd replaces it and closeRewardAd sets it to null,
     * so controller calls are skipped while nothing is loaded.
     */
    private var mQAdRewardController: IQAdReward<RewardAdLoadInfo>? = null

    private var mRewardListener: IQAdRewardVideoMgrListener? = null

    private var mQAdRewardPointCache = QAdRewardPointCache()

    /**
     * Last non-negative time passed to progressUpdate. getCountDownPosition subtracts it from a
     * range end, so it must be in the same unit as rangeEnd.
     */
    private var mCurProgress = 0L

    /**
     * Copied from the load info in loadRewardAd. It is false before any load, so
     * allowLoginIntercept returns true until a logged-in load happens.
     */
    private var isLogin = false

    companion object {
        private const val TAG = "[RewardAd]QAdRewardVideoManager"
    }

    override fun allowLoginIntercept(): Boolean {
        return !isLogin
    }

    override fun closeRewardAd() {
        QAdLog.i(TAG, "closeRewardAd")
        mQAdRewardController?.closeRewardAd()
        // Clearing the reference after closing makes a second closeRewardAd call do nothing.
        mQAdRewardController = null
    }

    override fun getRewardAdPointInfo(): RewardAdPointInfo? {
        return mQAdRewardPointCache.mAdPointInfo
    }

    override fun <T : RewardAdLoadInfo> isAdUnlock(
            adLoadInfo: T,
            specialId: String
    ): Boolean {
        // Only video load infos are looked up by point id. Any other load info is reported as not
        // unlocked.
        return if (adLoadInfo is RewardAdVideoLoadInfo) {
            mQAdRewardPointCache.isAdUnlock(adLoadInfo.mPointId)
        } else false
    }

    override fun onEvent(adPlayStatus: Int, vararg params: Any?) {
        QAdLog.i(TAG, "onEvent, adPlayStatus = $adPlayStatus")
        // status 6 carries the unlock info as first param; everything else is forwarded as is
        if (adPlayStatus == 6 && params.isNotEmpty() && params[0] is RewardAdNewUnlockInfo) {
            val rewardAdNewUnlockInfo = params[0] as RewardAdNewUnlockInfo
            val rewardAdInfo =
                QAdRewardParseUtils.parseUnlockInfo(rewardAdNewUnlockInfo)
            // If the parsed unlock info is not a video item, the status 6 event is dropped and not
            // forwarded to the listener at all.
            if (rewardAdInfo is RewardAdVideoItem) {
                QAdLog.i(
                    TAG,
                    "unlock success unlock_tips = " + rewardAdNewUnlockInfo.unlock_tips
                )
                // The listener receives only the unlock tips, not the unlock info object.
                mRewardListener?.onEvent(adPlayStatus, rewardAdNewUnlockInfo.unlock_tips)
            }
        } else {
            // The spread operator passes the original arguments on as separate varargs.
            mRewardListener?.onEvent(adPlayStatus, *params)
        }
    }

    override fun onUpdatePointInfo(unlockInfo: RewardAdNewUnlockInfo,
        specialId: String) {
        val rewardAdItem = QAdRewardParseUtils.parseUnlockInfo(unlockInfo)
        // A parse result that is not a video item leaves the cache
        // unchanged.
        if (rewardAdItem is RewardAdVideoItem) {
            mQAdRewardPointCache.updatePointInfo(rewardAdItem)
        }
    }

    override fun onUpdatePointInfoWhenIsBrand(pointId: String, lockStatus: Int) {
        mQAdRewardPointCache.updatePointInfo(pointId, lockStatus)
    }

    override fun progressUpdate(time: Long) {
        // A negative time is ignored, which leaves mCurProgress and all callbacks untouched.
        if (time < 0) {
            return
        }
        mCurProgress = time
        // When the cache finds no item for this time, neither hitRange nor showTipCallback is
        // called.
        mQAdRewardPointCache.findPointItem(time)?.let {
            checkHitRange(it, time)
            showTipCallback(it)
        }
    }

    override fun reportLoginAndUnlockVideo(playDuration: Long) {
        mQAdRewardController?.reportLoginAndUnlockVideo(playDuration)
    }

    override fun loadRewardAd(adLoadInfo: RewardAdVideoLoadInfo,
        response: RewardAdNewUpdateResponse) {
    }

    override fun setPointInfo(adPointAdInfo: RewardAdPointInfo) {
        QAdLog.i(TAG, "setPointInfo")
        mQAdRewardPointCache.setAdPointInfo(adPointAdInfo)
    }

    override fun setRewardAdListener(listener: IQAdRewardVideoMgrListener) {
        mRewardListener = listener
    }

    override fun loadRewardAd(adLoadInfo: RewardAdVideoLoadInfo) {
        QAdLog.i(TAG, "loadRewardAd")
        QAdRewardFunnelReport.doAdLoadReport(6)
        // Closing first ensures the old controller is shut down before it is replaced. If
        // mRewardAdType is not 0, 1 or 2, initRewardController leaves the field null and the final
        // load call is skipped.
        closeRewardAd()
        initRewardController(adLoadInfo)
        // The matching point item is attached to the report data before the controller receives
        // adLoadInfo.
        adLoadInfo.mVrReportData.mPointVrReport = mQAdRewardPointCache.findPointItem(adLoadInfo.mPointId)
        isLogin = adLoadInfo.isLogin
        mQAdRewardController?.loadRewardAd(adLoadInfo, this)
    }

    private fun initRewardController(adLoadInfo: RewardAdVideoLoadInfo) {
        QAdLog.i(TAG, "initRewardController rewardAdType=" + adLoadInfo.mRewardAdType)
        when (adLoadInfo.mRewardAdType) {
            0 -> {
                mQAdRewardController = QAdRewardController(mContext)
            }
            1 -> {
                mQAdRewardController = QAdBrandRewardController(mContext)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                mQAdRewardController = QAdTaskRewardController(mContext) as IQAdReward<RewardAdLoadInfo>
            }
        }
    }

    private fun checkHitRange(cur: RewardAdPointItem, curTime: Long) {
        if (cur.lockStatus == 0) {
            // A null pointId is sent as an empty string.
            mRewardListener?.hitRange(cur.pointId ?: "", curTime)
        }
    }

    private fun showTipCallback(cur: RewardAdPointItem) {
        // Any lockStatus other than 1 sends -1 to the tip callback.
        if (cur.lockStatus != 1) {
            mRewardListener?.showTipCallback(-1)
            return
        }
        mRewardListener?.showTipCallback(getCountDownPosition(cur))
    }

    private fun getCountDownPosition(cur: RewardAdPointItem): Long {
        // Example: rangeEnd 30000 and progress 25500 give left 4500, and integer division gives
        // time 4. With rightTipsTime 5000, the check 5 < 4 fails, so 4 is returned unless the next
        // point counts as unlocked. With rightTipsTime 3000, 3 < 4 holds and -1 is returned.
        val left =
            cur.rangeEnd - mCurProgress
        val time = left / 1000
        if (cur.rightTipsTime / 1000 < time || isNextPointUnlock(cur)) {
            return -1
        }
        return time
    }

    private fun isNextPointUnlock(cur: RewardAdPointItem): Boolean {
        // Probes the position just past this range. Having no next item counts as unlocked, so the
        // last point never shows a countdown.
        val nextPoint = cur.rangeEnd + 1
        val next = mQAdRewardPointCache.findPointItem(nextPoint)
        return if (next == null) {
            true
        } else next.lockStatus == 1
    }
}
