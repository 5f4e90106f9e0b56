/*
 * Decides whether reward-style downloads are allowed, using a quota fetched from the server once
 * per calendar day. The first support check each day sends a request through a lazily built
 * QAdDownloadModel. Its callback, onFinish, records the day, stores validity, total count,
 * remaining count and tip, and sets the support flag from the reward status. Checks never wait for
 * the network, so they answer from the last stored response.
 */
package com.tencent.qqlive.rewardad.download

import com.tencent.qqlive.protocol.pb.DownloadExtraInfo
import com.tencent.qqlive.protocol.pb.RewardAdInfoRequest
import com.tencent.qqlive.protocol.pb.RewardAdInfoResponse
import com.tencent.qqlive.protocol.pb.RewardAdInfoType
import com.tencent.qqlive.protocol.pb.RewardAdSceneType
import com.tencent.qqlive.protocol.pb.RewardAdStatus
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import java.util.Calendar
import java.util.Date

/**
 * description: 下载类频控，每天请求一次拉取控制信息，当返回的频控结果为可使用后，才能使用奖励化下载，否则不可用
 */
internal object DownloadFrequencyController {
    private const val EXPERIMENT_ID = "ad_terminal_get_experiment_id"
    private const val TAG = "DownloadFrequencyController"

    private var mDownloadExtraInfo: DownloadExtraInfo? = null

    private var mLastUseDay = 0L

    private var mRequesting = false

    private var mRestCount = 0

    private var mSupport = false

    var totalTimes = 0
        private set

    var mValidTime = 0L
        private set

    var limitTip = ""
        private set

    /**
     * Compares the year and day-of-year of both timestamps in the default time zone, so any two
     * moments before and after local midnight count as different days.
     */
    private fun isSameDay(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { time = Date(time1) }
        val calendar2 = Calendar.getInstance().apply { time = Date(time2) }
        return calendar1[Calendar.YEAR] === calendar2[Calendar.YEAR] &&
                calendar1[Calendar.DAY_OF_YEAR] === calendar2[Calendar.DAY_OF_YEAR]
    }

    /**
     * Returns true only when support is on, valid time is positive and the remaining count is
     * positive; for example total 3 and unlocked 1 leave 2, which gives true.
     */
    fun ableToUseReward(): Boolean {
        val result = isSupportReward() && mValidTime > 0
        if (result) {
            QAdLog.i(TAG, "ableToUseReward mRestCount=$mRestCount")
            return mRestCount > 0
        }
        return result
    }

    fun getExperimentId(): String {
        return mDownloadExtraInfo?.extra_dict?.get("exp_id")?: ""
    }

    /**
     * Starting at 0 means the first call always sees a new day and fires a request, but it still
     * returns the old flag (initially false) because the answer arrives later.
     */
    fun isSupportReward(): Boolean {
        if (!isSameDay(mLastUseDay, System.currentTimeMillis()) && !mRequesting) {
            request()
        }
        QAdLog.i(TAG, "isSupportReward mSupport=$mSupport")
        return mSupport
    }

    internal fun onFinish(response: RewardAdInfoResponse?) {
        // The in-flight flag is cleared before any early return, so a null or wrong-type response
        // lets the next support check retry.
        mRequesting = false
        if (response == null) return
        if (response.info_type != RewardAdInfoType.REWARD_INFO_TYPE_DOWNLOAD) return
        // The day is stamped before parsing, so a response that carries no data still counts as
        // today's request.
        mLastUseDay = System.currentTimeMillis()
        response.data?.let {
            val downloadExtraInfo = QAdPBParseUtils.parseAnyData(DownloadExtraInfo::class.java, it)
            downloadExtraInfo?.let{ info ->
                update(info)
            }
        }
        // The support flag follows reward_status even when the extra data is missing or fails to
        // parse.
        if (response.reward_status == RewardAdStatus.REWARD_AD_STATUS_REWARDABLE) {
            setSupport(true)
        } else {
            setSupport(false)
        }
    }

    private fun setSupport(support: Boolean) {
        QAdLog.i(TAG, "setSupport=$support")
        mSupport = support
    }

    /**
     * Built on first request and bound to onFinish, so every response, success or failure, lands
     * back in this object.
     */
    private val mModel: QAdDownloadModel by lazy {
        QAdDownloadModel(::onFinish)
    }

    fun reportExperimentId(params: Map<String, String>) {
        mDownloadExtraInfo?.extra_dict?.let {
            // The server's extra_dict entries are added after the caller's params, so on a shared
            // key the server value wins; nothing is reported before any extra info has been
            // stored.
            val reportMap = mutableMapOf<String, String>().apply {
                putAll(params)
                putAll(it)
            }
            QAdVideoReportUtils.reportEvent(EXPERIMENT_ID, reportMap)
        }
    }

    /**
     * Sends without checking the in-flight flag, so callers outside isSupportReward can force a
     * refetch.
     */
    fun request() {
        QAdLog.d(TAG, "request ${System.currentTimeMillis()}")
        mRequesting = true
        mModel.sendPbRequest(RewardAdInfoRequest(RewardAdSceneType.REWARD_AD_SCENE_TYPE_DOWNLOAD), null)
    }

    fun update(downloadExtraInfo: DownloadExtraInfo) {
        QAdLog.i(
            TAG,
            "update validTime=${downloadExtraInfo.valid_time}" +
                    ", totalTimes=${downloadExtraInfo.total_times}, unlock_times=${downloadExtraInfo.unlock_times}"
        )
        mLastUseDay = System.currentTimeMillis()
        // Missing fields become 0, which makes ableToUseReward false.
        mValidTime = downloadExtraInfo.valid_time ?: 0L
        totalTimes = downloadExtraInfo.total_times ?: 0
        // Remaining = total minus unlocked, e.g. 5 - 2 = 3; if unlocked exceeds total the result
        // is negative and rewards stay unavailable.
        mRestCount = totalTimes - (downloadExtraInfo.unlock_times ?: 0)
        limitTip = downloadExtraInfo.limit_tips
        mDownloadExtraInfo = downloadExtraInfo
    }

    /**
     * Overrides the remaining count until the next update replaces it.
     */
    fun updateRemainTimes(remainTime: Int) {
        QAdLog.i(TAG, "updateRemainTimes $remainTime")
        mRestCount = remainTime
    }
}
