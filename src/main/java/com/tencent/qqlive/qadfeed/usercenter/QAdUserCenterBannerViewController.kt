/*
 * Drives a video banner ad inside a feed item: it binds ad data to a banner view, plays the video
 * in that view's player container, and sends play and click reports. initFeedAdView must run
 * before bindFeedAdData, because initPlayer returns early while the banner view is unset. Player
 * callbacks show or hide the poster, play, mute and replay icons. Icon clicks go to the player,
 * and onAdScrollStatusChange passes scroll changes on to the page lifecycle of split-page players.
 * Mute state is kept in step between the player, the mute icon, the system volume and the volume
 * configurator. mIsNewPlay marks a freshly bound ad whose first page resume must send a play
 * report.
 */
package com.tencent.qqlive.qadfeed.usercenter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.tencent.ad.feedad.R
import com.tencent.qadsdk.IQADPlayer
import com.tencent.qadsdk.QADVideoData
import com.tencent.qadsdk.SimpleQADPlayerListener
import com.tencent.qqlive.protocol.pb.AdReportType
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver
import com.tencent.qqlive.qadcore.data.AdPlayerData
import com.tencent.qqlive.qadfeed.controller.QAdFeedVideoController
import com.tencent.qqlive.qadfeed.model.QAdFeedVrClickInfo
import com.tencent.qqlive.qadfeed.usercenter.volume.QAdSystemVolumeManager
import com.tencent.qqlive.qadfeed.usercenter.volume.QAdVolumeLinearConfigurator
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.usercenter.QAdUserCenterBannerView
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.utils.HandlerUtils

class QAdUserCenterBannerViewController(context: Context) : QAdFeedVideoController(context, QAdUIUtils.getWindowScreenWidth(
    context
)) {

    private var mPlayerView: FrameLayout? = null
    private var mPlayer: IQADPlayer? = null
    private var mQAdUserCenterBannerView: QAdUserCenterBannerView? = null
    /**
     * Given the player once it is created. It runs only while the player is unmuted, and while it
     * runs, system mute broadcasts are ignored.
     */
    private val mVolumeConfigurator = QAdVolumeLinearConfigurator()
    /**
     * Set true on each bind and cleared only by onPlayerStart. It makes the next onPageResume send
     * a report and call onPageStart instead of onPageResume.
     */
    private var mIsNewPlay = false
    /**
     * Registers its receiver as soon as the controller is built. onDestroy unregisters it, so a
     * controller that is never destroyed stays registered.
     */
    private val mVolumeManager = QAdSystemVolumeManager().apply {
        setOnMuteChangeListener(::onSystemMuteStateChange)
        registerVolumeReceiver()
    }

    private val mPlayerListener = object : SimpleQADPlayerListener() {

        override fun onPlayerStart(adVideo: QADVideoData?, isContinue: Boolean, adPlayerData: AdPlayerData?) {
            QAdLog.i(TAG, "onPlayerStart")
            // The view changes are queued through HandlerUtils rather than run inside the player
            // callback.
            HandlerUtils.post { this@QAdUserCenterBannerViewController.onPlayerStart() }
            // The configurator starts only when playback begins unmuted. A muted start leaves it
            // stopped until the mute icon unmutes.
            mPlayer?.takeIf { !it.isMute }?.also {
                mVolumeConfigurator.start()
            }
        }

        override fun onPlayerPause(adVideo: QADVideoData?) {
            super.onPlayerPause(adVideo)
            mQAdUserCenterBannerView?.setPlayIconShow(true)
        }

        override fun onPlayerResume() {
            super.onPlayerResume()
            QAdLog.i(TAG, "onPlayerResume")
            mQAdFeedBaseView?.setPlayIconShow(false)
        }

        override fun onPlayerProgress(adVideo: QADVideoData?, adPlayerData: AdPlayerData?) {
            super.onPlayerProgress(adVideo, adPlayerData)
            // A null player data resets the tracked play time to 0.
            mActualPlayTime = adPlayerData?.mPlayTime ?: 0L
        }

        override fun onPlayerCompletion(adVideo: QADVideoData?) {
            super.onPlayerCompletion(adVideo)
            QAdLog.i(TAG, "onPlayerCompletion")
            sendEvent(2)
            mQAdUserCenterBannerView?.setPlayIconShow(true)
            mQAdUserCenterBannerView?.showPosterView()
            // Resets play time so the next playback counts from zero.
            mActualPlayTime = 0
        }

        override fun onPlayerError(errorCode: Int, errorMessage: String?) {
            super.onPlayerError(errorCode, errorMessage)
            QAdLog.i(TAG, "onPlayerError,getLoadPosterStatus():${mQAdUserCenterBannerView?.getLoadPosterStatus()}")
            // With a loaded poster, the poster stays visible for PLAY_ERR_SHOW_IMAGE_POSTER_TIME
            // with all icons hidden, and then mHideImageRunnable sends event 2. Without a loaded
            // poster, event 1 is sent at once.
            if (mQAdUserCenterBannerView?.getLoadPosterStatus() == true) {
                mQAdUserCenterBannerView?.showPosterView()
                mQAdUserCenterBannerView?.setPlayIconShow(false)
                mQAdUserCenterBannerView?.hideReplayIcon()
                mQAdUserCenterBannerView?.hideMuteIcon()
                HandlerUtils.postDelayed(mHideImageRunnable,
                    PLAY_ERR_SHOW_IMAGE_POSTER_TIME
                )
            } else {
                sendEvent(1)
            }
        }
    }

    /**
     * Posted with a delay only on player error, and cancelled on scroll changes and onPageOut so
     * it cannot fire after the ad leaves the page.
     */
    private var mHideImageRunnable: Runnable = Runnable {
        QAdLog.i(TAG, "AD_HIDE")
        sendEvent(2)
    }

    /**
     * Trigger when user clicks on item.
     */
    override fun doClick(view: View, clickField: Int) {
        // Ids not listed here, including clicks on the ad body, fall through to the parent
        // controller's click handling.
        when (view.id) {
            R.id.feed_close_icon    -> doCloseIconClick(view)
            R.id.feed_replay_icon   -> doReplayIconClick(view)
            R.id.feed_mute_icon     -> doMuteIconClick(view)
            R.id.feed_play_icon     -> doPlayIconClick(view)
            else                    -> super.doClick(view, clickField)
        }
    }

    /**
     * Trigger when ad data bind to view.
     */
    override fun bindFeedAdData() {
        super.bindFeedAdData()
        QAdLog.d(TAG, "bindFeedAdData")

        // Marks the new ad so the first page resume after binding sends the play report.
        mIsNewPlay = true

        initPlayer()

        // Each bind returns the view to its idle state: poster and play icon shown, mute and
        // replay icons hidden, until onPlayerStart swaps them.
        mQAdUserCenterBannerView?.setPlayIconShow(true)
        mQAdUserCenterBannerView?.showPosterView()
        mQAdUserCenterBannerView?.hideMuteIcon()
        mQAdUserCenterBannerView?.hideReplayIcon()

        QAdFeedVrClickInfo.initInfo()
    }

    /**
     * Trigger when feed ad view init.
     */
    override fun initFeedAdView() {
        super.initFeedAdView()
        // A nullable cast, so a null base view leaves the field null. A base view of another type
        // throws ClassCastException.
        mQAdUserCenterBannerView = qAdFeedBaseView as QAdUserCenterBannerView?
    }

    fun onAdScrollStatusChange(status: Int) {
        HandlerUtils.removeCallbacks(mHideImageRunnable)
        QAdLog.i(TAG, "onAdScrollStatusChange:$status")

        // status 0 means the ad scrolled out of the page
        if (status == 0) {
            onPageOut()
        } else {
            onPageResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mVolumeManager.unRegisterVolumeReceiver()
    }

    fun onPageOut() {
        // Players that are not ISplitPagePlayer get no page lifecycle calls here.
        if (mPlayer is ISplitPagePlayer) {
            (mPlayer as ISplitPagePlayer?)?.onPageOut()
        }
        HandlerUtils.removeCallbacks(mHideImageRunnable)
    }

    fun onPageResume() {
        if (mPlayer is ISplitPagePlayer) {
            if (mIsNewPlay) {
                sendReportData()
                (mPlayer as ISplitPagePlayer?)?.onPageStart()
            } else {
                (mPlayer as ISplitPagePlayer?)?.onPageResume()
            }
        }
    }

    private fun initPlayer() {
        // If video poster is empty, do not do anything
        if (mAdFeedVideoPoster == null) {
            return
        }
        // If FeedItemView does not exist, do not do anything
        if (mQAdUserCenterBannerView == null) {
            return
        }

        // If player container view does not exist, do not do anything
        val playerView: FrameLayout = mQAdUserCenterBannerView?.findViewById(R.id.player_container_view) ?: return
        // The container is remembered so later binds reuse the same display parent.
        mPlayerView = playerView

        // The player is created once and reused across binds, so the listener is registered only
        // once. A null result from createPlayer leaves the player null and skips the setup below.
        if (mPlayer == null) {
            mPlayer = QAdUserCenterPlayerUtil.createPlayer(mContext).apply {
                this?.registerListener(mPlayerListener)
            }
            mVolumeConfigurator.player = mPlayer
        }

        mPlayer?.run {
            // Clears any previous display view before the player attaches its own to the
            // container.
            mPlayerView?.removeAllViews()
            setDisplay(mPlayerView)
            setDataSource(createDataSource())
            // Resets the player's mute to the poster's muted_play setting on every bind.
            initMute(this)
        }
    }

    private fun doCloseIconClick(view: View) {
        mPlayer?.stop()
        // Stops playback first, then sends event 1 and reports the click with eid "close".
        sendEvent(1)
        reportVRClick(view, "close")
    }

    private fun doMuteIconClick(view: View) {
        mPlayer?.also {
            // Holds the state before toggling. If it was muted, the player is now unmuted and the
            // configurator starts; otherwise the configurator stops.
            val mute = it.isMute
            it.mute(!mute)
            if (mute) {
                mVolumeConfigurator.start()
            } else {
                mVolumeConfigurator.stop()
            }

            syncMuteState(it)
        }
        reportVRClick(view, "ad_sound")
    }

    private fun doReplayIconClick(view: View) {
        mPlayer?.replay()
        reportVRClick(view, "ad_replay")
    }

    private fun doPlayIconClick(view: View) {
        mPlayer?.start()
        reportVRClick(view, "ad_play")
    }

    private fun getMuteConfig(): Boolean {
        // Missing poster or video properties fall back to unmuted.
        return mAdFeedVideoPoster?.video_property?.muted_play ?: false
    }

    private fun createDataSource(): QADVideoData? {
        // With no data holder the player receives a null data source.
        if (dataHolder == null) {
            return null
        }
        return QADVideoData().apply {
            setVid(mAdFeedVideoPoster?.video_info?.vid)
            // sound_rate is treated as a percentage and defaults to 50. For example, 80 becomes
            // 0.8f and a missing value becomes 0.5f.
            val soundRate = mAdFeedVideoPoster?.video_property?.sound_rate ?: 50
            setSoundRate(soundRate.toFloat() / 100)
            setImageUrl(mAdFeedVideoPoster?.image_poster?.poster?.image_url)
            setMute(getMuteConfig())
        }
    }

    private fun onPlayerStart() {
        // The view swaps only if the play icon is still showing. That guards against applying the
        // swap twice and against clearing mIsNewPlay when the icon is already hidden.
        if (mQAdUserCenterBannerView?.isHasShowPlayIcon == true) {
            mIsNewPlay = false
            mQAdUserCenterBannerView?.setPlayIconShow(false)
            mQAdUserCenterBannerView?.hidePosterView()
            mQAdUserCenterBannerView?.showMuteIcon()
            mQAdUserCenterBannerView?.showReplayIcon()
        }
    }

    private fun initMute(player: IQADPlayer) {
        player.mute(getMuteConfig())
        syncMuteState(player)
    }

    private fun onSystemMuteStateChange(isMute: Boolean) {
        QAdLog.d(TAG, "onSystemMuteStateChange:$isMute")
        // 正在调节静音，不响应系统广播
        if (mVolumeConfigurator.isRunning) {
            return
        }
        // The player follows the system mute state while no configurator run is active.
        mPlayer?.run {
            mute(isMute)
        }
        mQAdUserCenterBannerView?.setMuteIconShow(isMute)
    }

    private fun reportVRClick(view: View, eid: String) {
        val params = QAdVrReportParams().newBuilder().build()
        // Default report params from the VR helper are added only when both the helper and its
        // params exist. The click eid and the order's click params are added after them.
        mVrHelper?.run {
            val reportParams = defaultParams?.reportParams
            if (reportParams != null) {
                params.addReportParams(defaultParams.reportParams)
            }
        }
        params.addParam("eid", eid)
        params.addReportParams(
                QAdVrExposedClickUtils.getClickVrReportParams(
                    adOrderItem,
                    eid
                )
            )
        QAdVrReport.reportClickWithParams(view, params.reportParams)
    }

    private fun sendReportData() {
        val playerEvent = PlayerEvent()
        playerEvent.eventId = 10
        val adSplitPageParams = AdSplitPageParams.Builder()
            .setAdPlayReport(
                PBConvertUtils.getJCEAdReport(
                    adOrderItem,
                    AdReportType.AD_REPORT_TYPE_PLAY_BACK
                )
            )
            .setAdReportParams(adOrderItem.ad_report_param)
            .setAdReportKey(adOrderItem.ad_report_key)
            .setAdPos(
                PBConvertUtils.getSpaReportMap(
                    adOrderItem,
                    AdReportType.AD_REPORT_TYPE_PLAY_BACK
                )?.get("__SEQ__")
                    ?: ""
            )
            .setAdId(adOrderItem.order_id)

        // Merge the play report params with the params bound to the banner view
        val vrReportParams = HashMap<String, Any>()
        // Play report params go in first and the banner view's params after them, so on a
        // duplicate key the view's value wins in the HashMap. A null map on either side adds
        // nothing.
        val playReportParams = QAdVrReport.getPlayReportParams(adOrderItem)
        vrReportParams.putAll(playReportParams ?: emptyMap())
        val adInfoParams = QAdVideoReportUtils.paramsForView(mQAdUserCenterBannerView)
        vrReportParams.putAll(adInfoParams ?: emptyMap())
        adSplitPageParams.setExtraVrParam(vrReportParams)
        adSplitPageParams.setAdOrderItem(adOrderItem)
        playerEvent.extraData = adSplitPageParams.build()
        // The built params travel as the event's extra data to whatever observers are listening.
        PlayerEventObserver.notifyEvent(playerEvent)
    }

    private fun syncMuteState(player: IQADPlayer) {
        // The icon mirrors the player's current state rather than the configured one, so it shows
        // the result of any toggle.
        mQAdUserCenterBannerView?.setMuteIconShow(player.isMute)
    }

    companion object {
        private const val TAG = "QAdUserCenterBannerViewController"

        /**
         * 5 * 1000 ms gives 5000 ms of poster display after an error.
         */
        private const val PLAY_ERR_SHOW_IMAGE_POSTER_TIME: Long = 5 * 1000
    }
}
