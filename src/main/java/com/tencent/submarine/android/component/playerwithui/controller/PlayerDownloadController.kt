/*
 * Shows or hides the player's download icon based on the video detail info. After a live data
 * getter is set, it observes the video detail info for as long as the controller lives. On each
 * non-null value it hides the icon on a pad or when the "offline_video_download_enable" toggle is
 * off. Otherwise it shows the icon only when the episodes-download flag in the extra data is true.
 * A click opens "DownloadChoicePanel", wrapped in the click-collection calls. The observer is
 * added with observeForever, so release must remove it.
 */
package com.tencent.submarine.android.component.playerwithui.controller

import android.view.View

import androidx.lifecycle.Observer

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePageResponseExtraDataKey
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailInfo
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.tab.manager.TabManagerHelper

class PlayerDownloadController(private val iconView: View, player: RichPlayer) : AbsPlayerIconController(player) {

    companion object {
        const val TAG = "PlayerDownloadController"
    }

    init {
        VideoReportUtils.setElementId(iconView, "download_btn")
    }

    /**
     * Kept as one field so the same Observer instance is passed to both observeForever and
     * removeObserver.
     */
    private val onVideoDetailInfoChanged = Observer { videoDetailInfo: VideoDetailInfo? -> onVideoDetailInfoChanged(videoDetailInfo) }
    private fun onVideoDetailInfoChanged(videoDetailInfo: VideoDetailInfo?) {
        // A null value leaves the icon's current visibility and click listener as they were.
        videoDetailInfo ?: return
        val isShowDownload = PBParseUtils.parseExtraBoolValue(
            videoDetailInfo.extraData,
            SubmarinePageResponseExtraDataKey.SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_EPISODES_DOWNLOAD.value
        )
        QQLiveLog.i(TAG, "enable download:" + isShowDownload)
        // 首页配置设置应用是否支持下载，Pad 不支持下载功能
        if (DeviceUtil.isPad() || !TabManagerHelper.isToggleOn("offline_video_download_enable")) {
            iconView.setVisibility(View.GONE)
        } else {
            if (isShowDownload) {
                iconView.setVisibility(View.VISIBLE)
                // The listener is set again on every update that shows the icon, replacing the
                // previous one.
                iconView.setOnClickListener { v ->
                    EventCollector.getInstance().onViewClickedBefore(v)
                    player.showPanel("DownloadChoicePanel")
                    EventCollector.getInstance().onViewClicked(v)
                }
            } else {
                iconView.setVisibility(View.GONE)
            }
        }
    }

    override fun onSetPlayerLiveDataGetter(getter: PlayerStatusLiveDataGetter) {
        super.onSetPlayerLiveDataGetter(getter)
        // observeForever is not bound to any lifecycle, so this observer stays active until
        // release removes it.
        liveDataGetter?.liveVideoDetailInfo?.observeForever(onVideoDetailInfoChanged)
    }

    override fun release() {
        super.release()
        liveDataGetter?.liveVideoDetailInfo?.removeObserver(onVideoDetailInfoChanged)
    }
}
