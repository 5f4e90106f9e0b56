/*
 * Keeps a process-wide, in-memory record of reward hints keyed by the reward penetrate info
 * string. Saving a hint marks its key as rewarded, the queries read it back, and clearing drops
 * every entry. The concurrent map lets these calls run from any thread.
 */
package com.tencent.qqlive.rewardad.controller

import com.tencent.qqlive.qadutils.QAdLog
import java.util.concurrent.ConcurrentHashMap

object QAdRewardStatusManager {

    private const val TAG = "QAdRewardStatusManager"

    private val statusMap = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun queryRewardStatus(rewardPenetrateInfo: String?): Boolean {
        QAdLog.d(TAG, "queryRewardHint $rewardPenetrateInfo")
        // A key counts as rewarded once a hint has been saved for it. A null key never does.
        return rewardPenetrateInfo != null && statusMap[rewardPenetrateInfo] != null
    }

    @JvmStatic
    fun queryRewardHint(rewardPenetrateInfo: String?): String?{
        QAdLog.d(TAG, "queryRewardHint $rewardPenetrateInfo")
        return if (rewardPenetrateInfo != null)  statusMap[rewardPenetrateInfo] else null
    }

    @JvmStatic
    fun saveRewardHint(rewardPenetrateInfo: String?, hint: String) {
        QAdLog.d(TAG, "saveRewardHint $rewardPenetrateInfo")
        // A null key is ignored. Saving again under the same key replaces the earlier hint.
        rewardPenetrateInfo?.let { statusMap[rewardPenetrateInfo] = hint }
    }

    @JvmStatic
    fun clearRewardHint() {
        QAdLog.d(TAG, "clearRewardHint")
        statusMap.clear()
    }
}
