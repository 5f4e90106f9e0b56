/*
 * Fetches video detail data whenever the player starts preparing a video, and publishes the result
 * on the player's status holder. The constructor registers onPlayerStatusChanged with
 * observeForever on livePlayerStatus, so release must be called to remove it. On STATUS_PREPARING,
 * the current videoInfo is remembered and any running request is cancelled. Then requestDetailInfo
 * marks the holder as loading and sends a new request, keeping its id in requestId. The listener
 * built by makeListener posts holder updates to the main thread and reports each outcome, with its
 * elapsed time, through VideoDetailReporter.
 */
package com.tencent.submarine.android.component.playerwithui.impl.videodetail

import androidx.lifecycle.Observer
import android.text.TextUtils
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService
import com.tencent.qqlive.protocol.pb.VideoItemData
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDetailResponse
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailInfo
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailStatus
import com.tencent.submarine.android.component.playerwithui.impl.PlayerStatusHolderImpl
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi
import com.tencent.submarine.android.component.playerwithui.requester.VideoDetailRequester
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper

class VideoDetailLogic(
    val playerWithUi: PlayerWithUi,
    val playerStatusHolder: PlayerStatusHolderImpl
) {

    companion object {
        const val TAG = "VideoDetailLogic"
    }

    private val detailRequester by lazy { VideoDetailRequester() }

    private val pbService: IVBPBService by lazy { VBPBServiceWrapper.getInstance() }

    /**
     * Last video that the status observer started a request for; retryRequest reuses it.
     */
    private var videoInfo: VideoInfo? = null

    /**
     * Id of the latest request sent, used to cancel it on a new prepare and to skip a retry while
     * it runs; null until the first send.
     */
    private var requestId: Int? = null

    private val onPlayerStatusChanged = object: Observer<Player.PlayerStatus> {
        override fun onChanged(status: Player.PlayerStatus?) {
            when (status) {
                Player.PlayerStatus.STATUS_PREPARING -> {
                    playerWithUi.videoInfo?.let {
                        // This return leaves onChanged itself, so a video with an empty vid
                        // neither replaces the stored videoInfo nor cancels the running request.
                        if (StringUtils.isEmpty(playerWithUi.videoInfo.vid)) {
                            return
                        }
                        videoInfo = playerWithUi.videoInfo
                        // The previous video's request is cancelled before the new one is sent, so
                        // its response should not land on the holder after the new video's.
                        requestId?.let {
                            if (pbService.isRunning(it)) {
                                pbService.cancel(it)
                            }
                        }
                        requestDetailInfo(playerWithUi.videoInfo)
                        QQLiveLog.i(
                            TAG, "开始请求详情页，vid：${videoInfo?.vid}"
                        )
                    } ?: run {
                        QQLiveLog.i(
                            TAG, "尝试请求详情页失败，vid：${videoInfo?.vid}"
                        )
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Every holder update from the listener goes through this to run on the main thread.
     */
    private fun runOnMainThread(runnable : () -> Unit) {
        SubmarineThreadManager.getInstance().runOnMainThread {
            runnable()
        }
    }

    init {
        playerStatusHolder.livePlayerStatus.observeForever(onPlayerStatusChanged)
    }

    fun requestDetailInfo(videoInfo: VideoInfo) {
        val vid = videoInfo.vid
        // A player opened with a vid alone (the player screens need one of vid and cid) has no cid.
        val cid = videoInfo.cid ?: ""
        // A null or empty collectionId becomes an empty string.
        val collectionId = if (!StringUtils.isEmpty(videoInfo.collectionId)) videoInfo.collectionId else ""
        if (StringUtils.isEmpty(vid)) {
            return
        }
        // Clears the old detail first, so the holder never carries the previous video's data while
        // the new request loads.
        playerStatusHolder.setVideoDetailInfo(VideoDetailInfo(null, null))
        playerStatusHolder.setLiveVideoDetailStatus(VideoDetailStatus(800, VideoDetailStatus.Status.LOADING))
        // The returned id overwrites requestId; this method does not cancel an earlier request
        // itself.
        requestId = detailRequester.sendRequest(vid, cid, collectionId, HashMap(), makeListener())
    }

    /**
     * Does nothing while the last request is still running, or before any video with a vid has
     * been stored; otherwise it sends again for the stored videoInfo.
     */
    fun retryRequest() {
        if (requestId != null && pbService.isRunning(requestId!!)) {
            return
        }
        if (videoInfo == null) {
            return
        }
        if (StringUtils.isEmpty(videoInfo!!.vid)) {
            return
        }
        requestDetailInfo(videoInfo!!)
    }

    private fun updateEpisode(response: SubmarineVideoDetailResponse) {
        // The safe call treats a null video_list the same as a null or empty list.
        if (response.video_list?.video_info.isNullOrEmpty()) {
            return
        }
        val videoInfoList = response.video_list.video_info
        val videoList = mutableListOf<VideoItemData>()
        // Keeps the response order, so the player's episode i matches video_info[i].
        for (videoInfo in videoInfoList) {
            videoList.add(videoInfo.video_data)
        }
        playerWithUi.updateEpisodeInfo(videoList)
    }

    fun makeListener(): VideoDetailRequester.PBListener {
        // Captured when the listener is built, just before sendRequest, so each reported time cost
        // spans one request.
        val startTime = System.currentTimeMillis()
        return object : VideoDetailRequester.PBListener {
            override fun onFailure(
                errorCode: Int,
                response: SubmarineVideoDetailResponse?,
                exception: Throwable?
            ) {
                // Cancelled request
                if (errorCode == -10001) {
                    QQLiveLog.i(TAG, "请求详情页：请求被取消")
                    return
                }
                // A failure and an empty success both end with Status.NONE; they differ only in
                // the code, errorCode here against 800 for an empty success.
                runOnMainThread {
                    playerStatusHolder.setVideoDetailInfo(VideoDetailInfo(null, null))
                    playerStatusHolder.setLiveVideoDetailStatus(VideoDetailStatus(errorCode, VideoDetailStatus.Status.NONE))
                }
                QQLiveLog.i(TAG, "请求详情页：失败，错误码为$errorCode")
                // A null exception gives an empty message; a request that failed after 1200 ms
                // reports time_cost "1200".
                VideoDetailReporter.report(errorCode.toString(), exception?.message ?: "", (System.currentTimeMillis() - startTime).toString())
            }

            override fun onSuccess(response: SubmarineVideoDetailResponse?) {
                // A null response, a null video_list and an empty video_info all count as empty;
                // extra_data is still kept when a response exists.
                if (response?.video_list == null || response.video_list.video_info.isNullOrEmpty()) {
                    QQLiveLog.i(TAG, "请求详情页：成功，数据为空")
                    runOnMainThread {
                        playerStatusHolder.setVideoDetailInfo(VideoDetailInfo(null, response?.extra_data))
                        playerStatusHolder.setLiveVideoDetailStatus(VideoDetailStatus(800, VideoDetailStatus.Status.NONE))
                    }
                    VideoDetailReporter.report(errorMessage="数据为空", timeCost = (System.currentTimeMillis() - startTime).toString())
                    return
                }
                QQLiveLog.i(TAG, "请求详情页：成功，选集数为${response.video_list?.video_info?.size}")
                runOnMainThread {
                    playerStatusHolder.setVideoDetailInfo(VideoDetailInfo(response.video_list, response.extra_data))
                    playerStatusHolder.setLiveVideoDetailStatus(VideoDetailStatus(0, VideoDetailStatus.Status.FINISH))
                    // Fills a missing cid from the first episode and sets the videoInfo again, so
                    // holder observers see the change.
                    playerStatusHolder.videoInfo?.let {
                        if (TextUtils.isEmpty(it.cid)) {
                            QQLiveLog.i(TAG, "cid changed set videoInfo")
                            // Index 0 exists because the empty case returned above.
                            it.cid = response.video_list.video_info[0].video_data.base_info.cid
                            playerStatusHolder.setVideoInfo(it)
                        }
                    }
                    // Runs in the same main-thread block, after the holder already has the new
                    // detail.
                    updateEpisode(response)
                }
                VideoDetailReporter.report(timeCost = (System.currentTimeMillis() - startTime).toString())
            }
        }
    }

    /**
     * Needed because observeForever is not tied to a lifecycle; without this, the observer keeps
     * this object reachable and keeps sending requests.
     */
    fun release() {
        playerStatusHolder.livePlayerStatus.removeObserver(onPlayerStatusChanged)
    }

}
