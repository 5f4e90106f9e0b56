/*
 * Drives a self-rendered Pangle feed ad. Construction places the ad view, attaches a download
 * listener for download-type ads and a video listener for video ads, then reports the starting
 * countdown. Video start and continue callbacks launch a countdown thread around a
 * QAdCountdownRunnable, and pause saves the remaining time and tears that thread down. Each tick
 * is posted to the UI thread, where updateCountdown reports the total and close countdowns through
 * IPangolinAdEvent. currentCountdown, countdownRunnable and countdownThread are the state these
 * paths share, and the owning lifecycle's ON_DESTROY stops the countdown and destroys the ad.
 */
package com.tencent.qqlive.panglead.manager

import ads.pangle.PangleVideoAd2 as PangleVideoAd

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ads.callback.PangleInteractionListener
import ads.callback.PangleVideoListener

import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo
import com.tencent.qqlive.qadconfig.util.QADUtil
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.util.QAdCountdownRunnable
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip

open class QAdPangolinSelfRenderManager(
    private val pangolinAdEvent: IPangolinAdEvent,
    private val adParentView: ViewGroup,
    private val rootView: ViewGroup,
    private val pangolinAd: PangleVideoAd
) : LifecycleObserver {
    /**
     * Safe cast: this is null when the wrapped object is not a TTFeedAd, and then download wiring,
     * changeDownload and initAdView do nothing.
     */
    private val ttFeedAd: TTFeedAd? = pangolinAd.ttFeedAd as? TTFeedAd

    /**
     * Lazy, so it is only built when init registers it for a download-type ad.
     */
    private val downloadListener: TTAppDownloadListener by lazy {
        object : TTAppDownloadListener {
            override fun onIdle() {

            }

            override fun onDownloadActive(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {
                // Multiplies before dividing so small ratios are not truncated to 0, e.g.
                // 5,000,000 of 20,000,000 bytes gives 25; a zero total reports 10 instead of
                // dividing by zero.
                val percent = if (totalBytes != 0L) {
                    (currBytes * 100 / totalBytes).toInt()
                } else 10
                pangolinAdEvent.onAdDownloadProgressUpdate(fileName, appName, percent)
            }

            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {

            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String?,
                appName: String?
            ) {

            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {

            }

            override fun onInstalled(fileName: String?, appName: String?) {

            }

        }
    }
    /**
     * Only registered in init when the ad's image mode is video, so image ads never drive the
     * countdown.
     */
    private val videoLoadListener: PangleVideoListener by lazy {
        object : PangleVideoListener {
            override fun onVideoLoad(ad: PangleVideoAd?) {
                pangolinAdEvent.onAdLoaded()
            }

            override fun onVideoError(errorCode: Int, extraCode: Int) {
                QAdLog.i(TAG, "onVideoError...")
            }

            override fun onVideoAdStartPlay(ad: PangleVideoAd?) {
                QAdLog.i(TAG, "onVideoAdStartPlay...")
                // Start resumes from currentCountdown, which holds the full duration at first and
                // the saved remainder after a pause.
                startCountDown(currentCountdown)
            }

            override fun onVideoAdPaused(ad: PangleVideoAd?) {
                QAdLog.i(TAG, "onVideoAdPaused...")
                pauseCountDown()
            }

            override fun onVideoAdContinuePlay(ad: PangleVideoAd?) {
                QAdLog.i(TAG, "onVideoAdContinuePlay...")
                startCountDown(currentCountdown)
            }

            override fun onProgressUpdate(current: Long, duration: Long) {

            }

            override fun onVideoAdComplete(ad: PangleVideoAd?) {
                pangolinAdEvent.onAdShowCompleted()
            }

        }
    }
    //当前倒计时
    private var currentCountdown: Int = pangolinAd.videoDuration.toInt()
    /**
     * Offset that turns the total countdown into the close countdown, e.g. a 30 duration gives 15
     * and a 10 duration gives 0, so the close value then equals the total.
     */
    private val diffValue = if (currentCountdown > DEFAULT_COUNT_DOWN) {
        //总倒计时 - 默认开始关闭广告倒计时
        currentCountdown - DEFAULT_COUNT_DOWN
    } else 0
    private var countdownThread: Thread? = null
    private var countdownRunnable: QAdCountdownRunnable? = null
    /**
     * Ticks are posted to the UI thread before updateCountdown writes currentCountdown and calls
     * the event sink.
     */
    private val countDownListener = object : QAdCountdownRunnable.CountDownListener {
        override fun countDown(time: Int) {
            QAdThreadManager.execOnUiThread {
                updateCountdown(time)
            }
        }
    }

    /**
     * Flipped on every changeDownload call, so it records what this manager last asked for rather
     * than the SDK's real download status.
     */
    private var hasDownload = false

    /**
     * initAdView runs here while the superclass constructor is still executing, before any
     * subclass properties are initialised, so overrides must not depend on subclass state.
     */
    init {
        initAdView()

        if (isDownloadType() && ttFeedAd != null) {
            ttFeedAd.setDownloadListener(downloadListener)
        }

        if (pangolinAd.imageMode == TTAdConstant.IMAGE_MODE_VIDEO) {
            pangolinAd.setVideoAdListener(videoLoadListener)
        }

        // The first report always uses DEFAULT_COUNT_DOWN as the close value, e.g. (10, 15) for a
        // 10 duration, while later ticks report (9, 9).
        pangolinAdEvent.onCountdownUpdate(currentCountdown, DEFAULT_COUNT_DOWN)

    }

    /**
     * Any missing piece, a dead thread or a stopped runnable counts as not running, which lets
     * startCountDown spawn a new thread.
     */
    private fun isCountDownNotRun(): Boolean {
        return countdownThread == null || countdownThread?.isAlive != true
                || countdownRunnable == null || countdownRunnable?.isRunning != true
    }

    private fun isDownloadType(): Boolean {
        // Only interactionType 4 enables the download listener, the download toggle and the
        // install button label.
        return pangolinAd.interactionType == 4
    }

    internal fun pauseCountDown() {
        // Saves the remaining time (unchanged without a runnable). stopCountDown then drops the
        // runnable, so the next start builds a fresh one from this value.
        this.currentCountdown = countdownRunnable?.currentTime ?: currentCountdown
        this.stopCountDown()
    }

    internal fun startCountDown(time: Int) {
        // Refuses zero or negative times, so once the countdown has reached 0 a continue-play
        // callback starts nothing.
        if (time <= 0) {
            QAdLog.w(TAG, "startCountDown time <= 0")
            return
        }
        QAdLog.i(TAG, "startCountDown")
        // An existing runnable is reused and the time argument is then ignored; a new one is only
        // built after stopCountDown has cleared it.
        if (countdownRunnable == null) {
            countdownRunnable = QAdCountdownRunnable(time)
                .apply{
                    this.setCountDownListener(countDownListener)
                }
        }
        // Stops a second thread being started while one is already counting; if the old thread
        // died but the runnable survived, a new thread wraps the same runnable.
        if (isCountDownNotRun()) {
            countdownThread = Thread(countdownRunnable).apply {
                // A failed start is only logged, and the unstarted thread stays assigned, so
                // isCountDownNotRun still returns true and the next start retries.
                try {
                    startThread(this)
                    QAdLog.i(TAG, "startCountDown start")
                } catch (e: Throwable) {
                    QAdLog.e(TAG, e)
                }
            }
        }
    }

    /**
     * Both references are cleared, so the next startCountDown builds a fresh runnable from the
     * saved currentCountdown.
     */
    private fun stopCountDown() {
        if (countdownRunnable != null) {
            countdownRunnable?.stop()
            countdownRunnable = null
        }
        if (countdownThread != null) {
            countdownThread?.interrupt()
            countdownThread = null
        }
    }

    internal fun updateCountdown(countdown: Int) {
        currentCountdown = if (countdown < 0) {
            0
        } else {
            countdown
        }
        // With diffValue 15, a tick of 20 reports a close countdown of 5, and a tick of 10 gives
        // -5, clamped to 0.
        var diffTime = currentCountdown - diffValue
        if (diffTime < 0) {
            diffTime = 0
        }

        pangolinAdEvent.onCountdownUpdate(currentCountdown, diffTime)
    }

    /**
     * Alternates between starting or changing the download and cancelling it; non-download ads are
     * ignored, and the flag still flips when ttFeedAd is null.
     */
    fun changeDownload() {
        if (!isDownloadType()) {
            return
        }
        if (hasDownload) {
            ttFeedAd?.downloadStatusController?.cancelDownload()
        } else {
            ttFeedAd?.downloadStatusController?.changeDownloadStatus()
        }
        hasDownload = !hasDownload
    }

    fun createAdInsideVideoItem(): AdInsideVideoItem {
        val info = AdInsideVideoItem()
        info.adSubType = 7
        info.bannerType = 5

        val linkInfo = AdLinkInfo()
        linkInfo.isValid = true
        linkInfo.imageUrl = pangolinAd.iconImgUrl
        linkInfo.fullScreenSubTitle = pangolinAd.title
        linkInfo.title = pangolinAd.subTitle
        // Download-type ads get the download-and-install label; all others get the learn-more
        // label.
        linkInfo.buttonTitle = if (isDownloadType()) "下载并安装应用" else "了解详情"

        info.linkInfo = linkInfo
        return info
    }

    open fun initAdView() {
        ttFeedAd?.let {
            // The view is detached from any current parent first, because Android rejects adding a
            // view that already has one.
            it.adView?.run {
                //把它加到潜层视频的容器中
                QADUtil.safeRemoveChildView(this)
                // Width is the screen height times 16/9, e.g. 1080 gives 1920, with full parent
                // height, centred.
                val width = (AppUIUtils.getScreenHeight() * PLAYER_VIEW_ASPECT_RATIO).toInt()
                val params = FrameLayout.LayoutParams(
                    width,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                adParentView.addView(this, params)
            }
        }
    }

    /**
     * Runs only if this observer was added to a Lifecycle; the countdown stops before the ad is
     * destroyed, so no ticks arrive afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        stopCountDown()
        pangolinAd.destroy()
    }

    /**
     * rootView serves as both the container and the click view, and bannerView as the creative
     * view; the callbacks only log.
     */
    fun registerViewForInteraction(bannerView: View) {
        val clickView = mutableListOf<View>(rootView)
        val creativeView = mutableListOf<View>(bannerView)
        pangolinAd.registerViewForInteraction(rootView, clickView, creativeView, object : PangleInteractionListener {
            override fun onAdShow(ad: PangleVideoAd?) {
                QAdLog.i(TAG, "onAdShow")
            }

            override fun onAdClicked(view: View?, ad: PangleVideoAd?) {
                QAdLog.i(TAG, "onAdClicked")
            }

            override fun onAdCreativeClick(view: View?, ad: PangleVideoAd?) {
                QAdLog.i(TAG, "onAdCreativeClick")
            }
        })
    }

    /**
     * startCountDown launches every countdown thread through this method, trying ThreadHooker
     * first.
     */
    @HookCaller("start")
    @Skip(value = ["com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
        "com.tencent.rfix+",
        "com.tencent.tinker+",
        "com.tencent.mobileqq.qfix+",
        "com.tencent.mobileqq.commonutils+"])
    @HookClass(value = "java.lang.Thread", scope = Scope.ALL_SELF)
    fun startThread(thread: Thread) {
        // fall back to a plain start when the hooker did not start the thread
        if (!ThreadHooker.startThread(thread)) {
            thread.start()
        }
    }

    companion object {
        private const val TAG = "QAdPangolinSelfRender"

        /**
         * Width-to-height ratio applied to the screen height to size the ad view.
         */
        private const val PLAYER_VIEW_ASPECT_RATIO = 16f / 9f

    }

}
