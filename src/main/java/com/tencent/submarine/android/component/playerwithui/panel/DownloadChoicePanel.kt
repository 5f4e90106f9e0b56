/*
 * A player panel that lists download choices for the current video. initView builds the layout
 * through AsyncInflateManager and wires the close and download-manage clicks. The first time the
 * layer appears, the panel starts observing the video info and reloads the list from its first
 * page on each change, until release removes the observer. Outside quarter-screen panel mode,
 * showing the panel pauses a playing video and records that, so hide resumes playback only when
 * this panel did the pausing.
 */
package com.tencent.submarine.android.component.playerwithui.panel

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab
import com.tencent.submarine.android.component.playerwithui.utils.DownloadChoiceUtils
import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout
import com.tencent.submarine.android.component.playerwithui.view.download.DownloadChoiceLayout
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager

class DownloadChoicePanel : AbstractPlayerPanel() {

    private var downloadChoiceLayout: DownloadChoiceLayout? = null
    private var needPlayerResume = false
    /**
     * Kept as one field so that the same instance passed to observeForever can be removed in
     * release.
     */
    private val onVideoInfoChanged: Observer<VideoInfo> = Observer { info -> onVideoInfoChanged(info) }

    private fun buildPanelView(rootViewNoAttach: ViewGroup) {
        // A null result leaves the layout null and skips listener setup; a view of another type
        // would throw on the cast.
        downloadChoiceLayout = AsyncInflateManager.getInstance().getInflatedView(rootViewNoAttach.context, layoutId, null, null) as DownloadChoiceLayout?

        downloadChoiceLayout?.let {
            // Click reporting brackets the action: the before-event goes out, then the panel
            // hides, then the click event.
            it.setOnCloseListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                hide()
                EventCollector.getInstance().onViewClicked(view)
            }

            it.setOnDownloadManageLayoutClick { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                DownloadChoiceUtils.openDownloadManageActivity(view.context)
                EventCollector.getInstance().onViewClicked(view)
            }

        }
    }

    private fun onVideoInfoChanged(videoInfo: VideoInfo?) {
        QQLiveLog.i(TAG, "onVideoInfoChanged:${hashCode()} $videoInfo")
        // Null info is ignored, which keeps the list from the previous video.
        videoInfo?.let {
            downloadChoiceLayout?.setCurrentVideoInfo(it)
            downloadChoiceLayout?.loadFirstPage(it.vid, it.cid)
        }
    }

    override fun allowClickBlankToHide(): Boolean {
        // Tapping a blank area closes the panel only in quarter-screen mode.
        return PlayerPanelTab.isQuarterPlayerPanel()
    }

    override fun getDisallowInterceptLayout(): DisallowInterceptFrameLayout? {
        return downloadChoiceLayout?.findViewById(R.id.disallow_intercept_layout)
    }

    override fun getLayerView(): View? {
        return downloadChoiceLayout
    }

    override fun getLayoutId(): Int {
        return R.layout.panel_download
    }

    override fun hide() {
        super.hide()

        if (PlayerPanelTab.isQuarterPlayerPanel()) { // 1/4面板有点击空白区域关闭功能，不应该让播放器播放
            return
        }

        // The flag is reset before resuming, so a second hide does not start playback again.
        if (needPlayerResume) {
            needPlayerResume = false
            richPlayer?.startPlay()
        }
    }

    override fun initView(rootViewNoAttach: ViewGroup?) {
        rootViewNoAttach?.let {
            buildPanelView(it)
        }
    }

    override fun isSamePanel(paneName: String): Boolean {
        return DOWNLOAD_PANEL_NAME == paneName
    }

    override fun onLayerFirstShown() {
        QQLiveLog.i(TAG, "onLayerFirstShown")
        // If the video info already holds a value, LiveData delivers it at once, so the first page
        // loads on first show; observeForever needs the matching removeObserver in release.
        playerStatusLiveDataGetter?.liveVideoInfo?.observeForever(onVideoInfoChanged)
        OfflineVideoDownloadManager.initResumeInterruptDownloads()
    }

    override fun release() {
        super.release()
        QQLiveLog.i(TAG, "release")
        playerStatusLiveDataGetter?.liveVideoInfo?.removeObserver(onVideoInfoChanged)
    }

    override fun show() {
        super.show()

        // Quarter-screen panels leave playback alone, which matches the early return in hide.
        if (PlayerPanelTab.isQuarterPlayerPanel()) {
            return
        }
        // 播放中才需要暂停
        if (playerStatusLiveDataGetter?.livePlayState?.value?.isPause == false) {
            needPlayerResume = true
            richPlayer?.pausePlay(false)
        }
    }

    companion object {
        const val DOWNLOAD_PANEL_NAME = "DownloadChoicePanel"

        const val TAG = DOWNLOAD_PANEL_NAME
    }
}
