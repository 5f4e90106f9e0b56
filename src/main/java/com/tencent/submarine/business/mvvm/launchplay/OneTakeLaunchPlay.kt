/*
 * Pre-creates a player at launch and makes sure the first feed video is loaded into it once,
 * whether the load request arrives before or after the player exists. preCreatePlayer starts a
 * builder and builds the player in a coroutine on the main dispatcher. loadVideo either loads the
 * video at once or leaves its params in viewParams for that coroutine to load. takeOverPlayer then
 * hands the instance to its caller; if the async build has not finished, it cancels it and builds
 * the player synchronously. All of this runs through shared mutable fields, which is why the
 * methods are marked for the main thread.
 */
package com.tencent.submarine.business.mvvm.launchplay

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.MainThread

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams
import com.tencent.qqlive.modules.vb.quickplay.impl.UrlQuickPlayManager
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.mvvm.attachable.FullFeedAttachPlayerProxy
import com.tencent.submarine.business.mvvm.attachable.VideoInfoUtils
import com.tencent.submarine.business.privacy.PrivacyVersionHelper
import com.tencent.submarine.business.tab.manager.TabManagerHelper
import com.tencent.submarine.configurator.ConfigHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Singleton state, so only one pre-created player and one first load exist per process.
 */
object OneTakeLaunchPlay {

    private const val TAG = "OneTakeLaunchPlay"

    /**
     * 异步创建播放器后、加载视频前的延迟
     */
    private const val DELAY_GAP = 10L

    /**
     * 预创建播放器用的builder
     */
    @SuppressLint("StaticFieldLeak")
    internal var firstPlayerBuilder: FirstPlayerBuilder? = null

    /**
     * 异步创建播放器的协程作用域
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * 预创建的播放器实例
     */
    @SuppressLint("StaticFieldLeak")
    internal var player: PlayerWithUi? = null

    /**
     * 播放器创建前暂存的播放参数
     */
    internal var viewParams: ViewPlayParams? = null

    /**
     * 是否已给播放器加载视频
     */
    internal var hasLoadVideo = false

    /**
     * 是否已给播放器加载视频
     */
    fun isVideoLoaded(): Boolean = hasLoadVideo

    /**
     * 将数据映射成视频信息
     */
    internal fun generateVideoInfo(viewParams: ViewPlayParams): VideoInfo {
        // The cast throws if metaData is not a VideoInfo, and the caller's own object is changed
        // in place.
        val videoInfo = viewParams.metaData as VideoInfo
        videoInfo.shouldHideAd = true
        videoInfo.isForceSkipHead = true
        videoInfo.currentDefinition = DefinitionBean.fromNames(ConfigHelper.getInstance().settingsConfig.definitionString)
        // An empty vid takes the quick-info path; otherwise a cached quick-play XML for that vid
        // is used only when the toggle is on.
        if (StringUtils.isEmpty(videoInfo.vid)) {
            VideoInfoUtils.setQuickVideoInfo(videoInfo)
        } else if (TabManagerHelper.isToggleOn("toggle_feeds_quick_play_url")) {
            val quickPlayResult = UrlQuickPlayManager.getInstance().getQuickPlayResult(videoInfo.vid)
            // Without a cached XML asset, the video info keeps only the ad, skip-head and
            // definition settings above.
            if (quickPlayResult?.mXmlAsset != null) {
                videoInfo.flowId = quickPlayResult.mXmlAsset!!.flowId
                videoInfo.xmlAsset = quickPlayResult.mXmlAsset!!.xml
                QQLiveLog.i(TAG, "generateVideoInfo use xml")
            }
        }
        return videoInfo
    }

    /**
     * @param viewParams 播放器加载视频需要的数据
     * 给播放器加载视频数据
     */
    @MainThread
    fun loadVideo(viewParams: ViewPlayParams) {
        QQLiveLog.i(TAG, "loadVideo params=$viewParams")
        // Only the first successful load counts; later calls are logged and ignored.
        if (hasLoadVideo) {
            QQLiveLog.e(TAG, "loadVideo more than once")
            return
        }
        // Params meant for any other proxy type are rejected, and nothing is stored for them.
        if (FullFeedAttachPlayerProxy::class.java != viewParams.playerProxyType) {
            QQLiveLog.e(TAG, "loadVideo not common type ${viewParams.playerProxyType}, proxy:${FullFeedAttachPlayerProxy::class.java}")
            return
        }

        // With no player yet, the params are stored, and the last call before creation wins; the
        // coroutine in preCreatePlayer loads them after building.
        if (player != null) {
            QQLiveLog.i(TAG, "loadVideo after player created")
            player!!.loadVideo(generateVideoInfo(viewParams))
            OneTakeLaunchPlay.viewParams = null
            hasLoadVideo = true
        } else {
            QQLiveLog.i(TAG, "loadVideo before player created")
            OneTakeLaunchPlay.viewParams = viewParams
        }
    }

    /**
     * 创建builder并异步创建播放器实例
     */
    @MainThread
    fun preCreatePlayer(context: Context): Job? {
        QQLiveLog.i(TAG, "preCreatePlayer")
        // 已经开始预创建播放器
        if (firstPlayerBuilder != null) {
            return null
        }
        firstPlayerBuilder = FirstPlayerBuilder(context)
        return scope.launch {
            // The player is assigned before the delay, so a loadVideo call during the 10 ms gap
            // loads it directly and sets hasLoadVideo, which the check below then respects.
            player = firstPlayerBuilder!!.asyncBuildPlayer()
            delay(DELAY_GAP)
            if (player != null && viewParams != null && !hasLoadVideo) {
                QQLiveLog.i(TAG, "loadVideo after asyncBuildPlayer")
                player!!.loadVideo(generateVideoInfo(viewParams!!))
                hasLoadVideo = true
            }
        }
    }

    /**
     * 获取准备后的播放器实例
     * 尚未创建完成时取消异步创建,改用syncBuildPlayer
     */
    @MainThread
    fun takeOverPlayer(): PlayerWithUi? {
        QQLiveLog.i(TAG, "takeOverPlayer")
        // The field is cleared on hand-over, so a second call does not return the same instance
        // and falls through to cancel and build synchronously.
        if (player != null) {
            val retPlayer = player
            player = null
            return retPlayer
        }
        try {
            QQLiveLog.i(TAG, "cancel scope")
            // Cancelling stops the pending async build, so it cannot assign player after a
            // synchronous one has been returned.
            scope.cancel()
        } catch (ex: Exception) {
            QQLiveLog.i(TAG, ex.toString())
        }
        // Returns null if preCreatePlayer was never called.
        return firstPlayerBuilder?.syncBuildPlayer()
    }

    /**
     * Cached decision; null means not yet computed.
     */
    private var useOneLaunchPlay: Boolean? = null

    /**
     * 是否开启一拍播放
     */
    @MainThread
    fun useOneTakeLaunchPlay(): Boolean {
        if (useOneLaunchPlay != null) {
            return useOneLaunchPlay!!
        }
        // Computed once per process, so privacy or toggle changes after the first call are not
        // seen.
        useOneLaunchPlay = PrivacyVersionHelper.isAuthorized
                && TabManagerHelper.isToggleOn("toggle_one_take_launch_play")
        return useOneLaunchPlay!!
    }
}
