/*
 * A lazily created singleton that periodically requests scheduled ads while the feed player is
 * playing. If the feature flag is on, init starts counting with 200L. When timeUpToDo runs, it
 * stops and resets the count and asks QAdScheduledAdModel for ads, with itself as listener. On
 * success, voucher reward content goes to the carousel manager, next_request_interval is adopted
 * and counting starts again; on failure, counting restarts with the old interval. Player events
 * and video updates, both @Synchronized, adjust the counting flags, and the pause flag blocks both
 * events and requests.
 */
package com.tencent.qqlive.mediaad.dynamicad.schedule

import android.content.Context
import android.text.TextUtils
import com.tencent.qqlive.mediaad.controller.carousel.QAdSubmarineCommodityVoucherManager
import com.tencent.qqlive.mediaad.dynamicad.IDynamicAdListener
import com.tencent.qqlive.mediaad.dynamicad.QAdBasePlayTimingManager
import com.tencent.qqlive.mediaad.dynamicad.schedule.QAdScheduledAdModel.ScheduledAdResponseListener
import com.tencent.qqlive.playerinterface.QAdVideoInfo
import com.tencent.qqlive.protocol.pb.ScheduledAd
import com.tencent.qqlive.protocol.pb.ScheduledAdType
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.util.timer.TimingLogicHandler
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

/**
 * 信息流模拟播放器中定时拉取定时动态广告信息
 */
class QAdScheduledAdManager private constructor(listener: IDynamicAdListener?) : QAdBasePlayTimingManager(listener),
    ScheduledAdResponseListener {

    companion object {
        private const val TAG = "QAdScheduledAdManager"
        /**
         * 1 * 60 * 1000 = 60000, the floor that handleVideoChangeEvent puts under the remaining
         * time when the video switches.
         */
        private const val TIME_ONE_MINUTE = 1 * 60 * 1000

        @JvmStatic
        val instance: QAdScheduledAdManager by lazy(SYNCHRONIZED) {
            QAdScheduledAdManager(null)
        }
    }

    private var isPauseAdTiming = false
    private val mScheduledModel = QAdScheduledAdModel()
    private val mCarouselManager = QAdSubmarineCommodityVoucherManager.getInstance()
    /**
     * Read once at construction, so later config changes do not affect this singleton.
     */
    private val mEnableScheduleAd = QAdFeedAdConfig.sEnableScheduleAd.get()

    init {
        tag = TAG
        if (mEnableScheduleAd) { // 开关开启才会拉取请求
            startDynamicAdCountIfNeed(true, 200L)
        }
    }

    /**
     * timeUpToDo has already stopped and reset the count. While paused it stays stopped;
     * setPauseAdTiming(false) starts it again.
     */
    private fun canRequestScheduledAd(): Boolean {
        if (isPauseAdTiming) {
            QAdLog.i(TAG, "feed ad is showing , can not request dynamicAd")
            return false
        }
        return true
    }

    /**
     * Every non-null event is first passed to doPlayerEvent; only the six codes below also change
     * flags or counting, and a null event does nothing.
     */
    private fun doEvent(event: Int?, arg1: Int?, arg2: Int?, arg3: String?, obj: Any?) {
        event?.also {
            doPlayerEvent(it)
            when (it) {
                10004 -> {
                    QAdLog.i(tag, "mid ad start")
                    // 10004 clears the playing flag and stops counting, while 10006 stops counting
                    // but leaves the playing flag as it is.
                    mIsVideoPlaying = false
                    handleStopCount()
                }
                10006 -> {
                    QAdLog.i(tag, "follow mid ad start")
                    handleStopCount()
                }
                10002 -> {
                    mIsVideoPlaying = true
                    // onDynamicAdClose(8) passes its type check, so counting starts again.
                    onDynamicAdClose(8)
                }
                10005 -> {
                    QAdLog.i(tag, "mid ad stop")
                    // Only marks the video as playing; it does not start counting itself.
                    mIsVideoPlaying = true
                }
                10018 -> {
                    QAdLog.i(tag, "switch count enable")
                    mIsSwitchCountWhenPlaying = true
                }
                10017 -> {
                    QAdLog.i(tag, "switch count disable")
                    mIsSwitchCountWhenPlaying = false
                }
            }
        }
    }

    private fun handleVideoChangeEvent(videoInfo: QAdVideoInfo) {
        QAdLog.i(TAG, "handleVideoChangeEvent：${videoInfo.vid}")
        mIsSwitchCountWhenPlaying = true
        // 视频切换时间时长处理
        if (mQAdVideoInfo != null) {
            // Applies only when a previous video exists. Example: with 20000 left it is raised to
            // 60000 and the carousel is hidden, while 90000 is left unchanged.
            if (getLeftTime() < TIME_ONE_MINUTE) {
                QAdLog.i(TAG, "last time in less than a minute")
                setLeftTime(TIME_ONE_MINUTE.toLong())
                mCarouselManager.hideCarouselView()
            }
        }
        mQAdVideoInfo = videoInfo
    }

    private fun isCurrentVideo(qAdVideoInfo: QAdVideoInfo?): Boolean {
        // Both must be non-null with equal vids; TextUtils.equals also treats two null vids as
        // equal.
        return qAdVideoInfo != null && mQAdVideoInfo != null && TextUtils.equals(mQAdVideoInfo?.vid, qAdVideoInfo.vid)
    }

    private fun isIgnorePlayerEvent(qAdVideoInfo: QAdVideoInfo?): Boolean {
        // Events are dropped while paused, when the flag is off, or when they belong to another
        // video, including any that arrive before updateVideoInfo has set a current video.
        return isPauseAdTiming || (!mEnableScheduleAd) || !isCurrentVideo(qAdVideoInfo)
    }

    private fun isVideoChange(videoInfo: QAdVideoInfo?): Boolean {
        // Because && binds tighter than ||, this is true for a first non-null video or for a
        // non-null video with a different vid.
        return mQAdVideoInfo == null && videoInfo != null || (mQAdVideoInfo != null && videoInfo != null && !TextUtils.equals(
            mQAdVideoInfo?.vid, videoInfo.vid))
    }

    private fun restartTiming() {
        // Clears the counted time before starting again and leaves the interval unchanged.
        resetTimedCount()
        handleStartCount()
    }

    private fun sendRequest() {
        if (!canRequestScheduledAd()) {
            return
        }
        QAdLog.i(TAG, "sendRequest")
        // The model keeps this object as its single listener, so the result comes back through
        // onAdLoadSuccess or onAdLoadFail on the UI thread.
        mScheduledModel.sendRequest(this@QAdScheduledAdManager)
    }

    override fun getAdType() = 8

    override fun getTimingLogicHandler(): TimingLogicHandler {
        // A new TimingLogicHandler is returned on every call.
        return TimingLogicHandler()
    }

    @Synchronized
    fun handlePlayerEvent(
        qAdVideoInfo: QAdVideoInfo?,
        event: Int?,
        arg1: Int?,
        arg2: Int?,
        arg3: String?,
        obj: Any?
    ) {
        // Shares the instance lock with updateVideoInfo, so a video switch and an event are never
        // handled at the same time.
        if (isIgnorePlayerEvent(qAdVideoInfo)) {
            return
        }
        doEvent(event, arg1, arg2, arg3, obj)
    }

    fun isPauseAdTiming(): Boolean {
        return isPauseAdTiming
    }

    override fun onAdLoadFail(errorCode: Int, errorMsg: String) {
        restartTiming()
    }

    override fun onAdLoadSuccess(bannerInfo: List<ScheduledAd>) {
        QAdLog.i(TAG, "onAdLoadSuccess bannerInfo:$bannerInfo")
        bannerInfo.forEach { scheduleAd: ScheduledAd ->
            if (scheduleAd.scheduled_ad_type == null || scheduleAd.scheduled_ad_type == ScheduledAdType.SCHEDULED_AD_TYPE_COMMODITY_VOUCHER_REWARD) {
                scheduleAd.commodity_voucher_reward?.let {
                    mCarouselManager.updateMessage(it, mContextReference?.get())
                }
                // A negative interval calls release() before that same value is passed to
                // setTimingInterval.
                if (scheduleAd.next_request_interval < 0) {
                    release()
                }
                setTimingInterval(scheduleAd.next_request_interval)
                QAdLog.i(TAG, "onAdLoadSuccess setTimingInterval:" + scheduleAd.next_request_interval)
            }
        }
        // Runs even when the list is empty or nothing matched; in that case the previous interval
        // is kept.
        handleStartCount()
    }

    fun onDynamicAdClose(adType: Int) {
        // Acts only on the value that getAdType returns.
        if (adType != 8) {
            return
        }
        QAdLog.i(TAG, "onDynamicAdClose, ad type =  $adType")
        handleStartCount()
    }

    fun setPauseAdTiming(value: Boolean) {
        QAdLog.i(TAG, "setPauseMidAdTiming : $isPauseAdTiming")
        isPauseAdTiming = value
        // True stops counting and false starts it, so resuming counts on from the current state
        // rather than resetting.
        if (isPauseAdTiming) {
            handleStopCount()
        } else {
            handleStartCount()
        }
    }

    override fun timeUpToDo() {
        // Counting stays stopped while the request is pending, until a callback or another start
        // path such as setPauseAdTiming(false) or event 10002 starts it.
        handleStopCount()
        resetTimedCount()
        sendRequest()
    }

    override fun updateContext(context: Context?) {
        super.updateContext(context)
        // Keeps the carousel manager's context in step with this manager's.
        mCarouselManager.setContext(context)
    }

    @Synchronized
    override fun updateVideoInfo(videoInfo: QAdVideoInfo?) {
        // A null update is ignored and the current video is kept.
        if (videoInfo == null) {
            return
        }
        if (isVideoChange(videoInfo)) {
            handleVideoChangeEvent(videoInfo)
        }
        mQAdVideoInfo = videoInfo
    }
}
