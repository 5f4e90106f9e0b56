/*
 * Extends PlayerReportController so that, after the base report handling, start, restart, error,
 * pause, resume, completion and progress events are also passed on to a listener. isPlayComplete
 * is set by onComplete and cleared by onStart and onResume. A resume that follows completion
 * therefore skips the base resume handling but still notifies the listener. Listener calls pass
 * null for the player and media arguments.
 */
package com.tencent.qqlive.qadfeed.usercenter.player

import com.tencent.qadsdk.IQADPlayerListener
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageVrReportHandler
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerReportController
import com.tencent.qqlive.qadcore.data.AdPlayerData
import com.tencent.qqlive.qadcore.common.kotlin.delegate.WeakReferenceDelegate
import com.tencent.qqlive.qadutils.QAdLog

class UserCenterReportController: PlayerReportController() {

    var isPlayComplete = false
    /**
     * Assigned through WeakReferenceDelegate and read as nullable, so every listener call uses ?.
     * and is skipped when the read yields null.
     */
    var mPlayerListener by WeakReferenceDelegate<IQADPlayerListener>()

    override fun onStart(event: PlayerEvent?) {
        super.onStart(event)
        isPlayComplete = false
        QAdLog.d(TAG, "onStart")
        mPlayerListener?.onPlayerStart(null, false, null)
    }

    override fun onRestart(event: PlayerEvent?) {
        super.onRestart(event)
        mPlayerListener?.onPlayerStart(null, true, null)
    }

    override fun onError(event: PlayerEvent?) {
        super.onError(event)
        QAdLog.d(TAG, "onError")
        // A null event reports error code -1, and the message is always empty.
        mPlayerListener?.onPlayerError(event?.eventId ?: -1, "")
    }

    override fun onGetSplitData(event: PlayerEvent) {
        super.onGetSplitData(event)
        QAdLog.d(TAG, "onGetSplitData")
        reportPlay(7, event.timeOffset, event.failReason)
        AdSplitPageVrReportHandler.reportVrPlayReport(AdPlayerData(), 7, getVrPlayerSceneInfo())
    }

    override fun onComplete(event: PlayerEvent?) {
        super.onComplete(event)
        isPlayComplete = true
        QAdLog.d(TAG, "onComplete")
        mPlayerListener?.onPlayerCompletion(null)
    }

    override fun onResume(event: PlayerEvent?) {
        if (!isPlayComplete) {// 播放完成后不调用resume()
            super.onResume(event)
        }
        // Cleared after every resume, so only the first resume after a completion skips
        // super.onResume.
        isPlayComplete = false
        QAdLog.d(TAG, "onResume")
        mPlayerListener?.onPlayerResume()
    }

    override fun onPause(event: PlayerEvent?) {
        super.onPause(event)
        QAdLog.d(TAG, "onPause")
        mPlayerListener?.onPlayerPause(null)
    }

    override fun onEvent(event: PlayerEvent?) {
        // Set on the event's data before super.onEvent so the base handling sees it; a null event
        // or null data skips the assignment.
        event?.adPlayerData?.mContentTypeAd = 8
        super.onEvent(event)
        // 14: 播放进度事件
        if (event?.eventId == 14 && event.timeOffset > 0) {
            // Progress goes out in a fresh AdPlayerData carrying only the offset as mPlayTime, so
            // an offset of 3000 gives mPlayTime 3000L; offsets of 0 or less are dropped.
            mPlayerListener?.onPlayerProgress(null, AdPlayerData().apply { this.mPlayTime = event.timeOffset.toLong() })
        }
    }

    companion object {
        private const val TAG = "UserCenterReportControl"
    }
}
