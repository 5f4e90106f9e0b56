/*
 * Builds its screen from the video ad cached on the reward provider, picks a self-render or image
 * manager for that ad, and drives a download banner controller. The manager is registered as a
 * lifecycle observer and reports back through IPangolinAdEvent callbacks. A load shows the banner,
 * countdown updates move the close gate, and completion closes the screen. curCloseCountdown is
 * the shared gate: while it is positive, close and title clicks only show a toast, and
 * closeActivity grants the reward only once it has reached zero. onCreate must run initView before
 * initData, because initData uses the views.
 */
package com.tencent.qqlive.panglead.activity

import ads.provider.AdProviderRegistry
import ads.provider.PangleRewardAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdBaseController
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdSubmarineLandscapeVideoController
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.OnBannerAdEventListener
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.panglead.R
import com.tencent.qqlive.panglead.manager.IPangolinAdEvent
import com.tencent.qqlive.panglead.manager.QAdPangolinImageManager
import com.tencent.qqlive.panglead.manager.QAdPangolinSelfRenderManager
import com.tencent.qqlive.qadcore.view.QADBaseActivity
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.toast.ToastUtil

/**
 * Plays the cached ad from the reward provider with a download banner. The close button is refused
 * until the close countdown reaches zero; back closes at once, without the reward.
 */
open class QAdPangolinRewardActivity : QADBaseActivity(),
    OnBannerAdEventListener, IPangolinAdEvent {

    private var selfRenderManager: QAdPangolinSelfRenderManager? = null
    private var bannerController: BannerAdBaseController? = null
    private lateinit var rootView: ViewGroup
    private lateinit var playerLayout: ViewGroup
    private lateinit var bannerView: View
    private lateinit var countdownView: TextView
    private lateinit var closeView: TextView
    private lateinit var durationView: TextView

    /**
     * Starts at 15, so closing stays blocked until the first onCountdownUpdate arrives; any value
     * at or below zero unlocks closing and grants the reward.
     */
    private var curCloseCountdown = 15
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qad_pangolin_reward)
        initView()
        initData()
    }

    private fun initView() {
        rootView = findViewById(R.id.pangolin_root_layout)!!
        playerLayout = findViewById(R.id.ad_pangolin_layout)!!
        countdownView = findViewById(R.id.tv_skip_tips)!!
        closeView = findViewById(R.id.tv_close_tips)!!
        durationView = findViewById(R.id.tv_time)!!
        closeView.setOnClickListener {
            onClickClose()
        }
        findViewById<View>(R.id.ll_ad_total_time_layout)!!.setOnClickListener {
            onClickTitle()
        }
        findViewById<View>(R.id.skip_true_view_layout)!!.setOnClickListener {
            onClickTitle()
        }
        // Inflated without a parent; initData hands it to both the manager and the banner
        // controller.
        bannerView = LayoutInflater.from(this)
            .inflate(R.layout.preroll_ad_download_guide_layout_submarine_optimize, null)
    }

    private fun initData() {
        val pangolinRewardModuleProvider = getPangolinRewardModuleProvider()
        val videoAd = pangolinRewardModuleProvider?.getPangleVideoAd()
        // With no provider or no cached ad, the screen finishes before any manager or banner
        // controller is made, so later callbacks find both fields null.
        if (videoAd == null) {
            QAdLog.w(TAG, "finish activity because feedAd = null")
            finish()
            return
        }

        // 图片模式为5时用自渲染播放，其余按图片展示
        selfRenderManager = if (videoAd.getImageMode() == 5) {
            QAdPangolinSelfRenderManager(this, playerLayout, rootView, videoAd)
        } else {
            QAdPangolinImageManager(this, playerLayout, rootView, videoAd)
        }
        // The !! holds because both branches above assign a manager.
        lifecycle.addObserver(selfRenderManager!!)
        selfRenderManager?.registerViewForInteraction(bannerView)
        //展示bannerView
        val isSubmarineStyle =
            videoAd.getInteractionType() == 4
        bannerController = BannerAdSubmarineLandscapeVideoController(
            rootView,
            bannerView,
            isSubmarineStyle
        )
        bannerController?.setEventListener(this)
        // The banner gets the manager's item now but is only posted for display in onAdLoaded.
        bannerController?.updateAdInfo(selfRenderManager?.createAdInsideVideoItem(), 0)
    }

    private fun closeActivity() {
        val pangolinRewardModuleProvider = getPangolinRewardModuleProvider()
        // The reward flag follows the last countdown value. For example, back pressed at 7 gives
        // onRewardArrived(false), and closing after the countdown reaches 0 gives true.
        pangolinRewardModuleProvider?.getPangleVideoAd()?.getPangleSelfRenderListener()
            ?.onRewardArrived(curCloseCountdown <= 0)
        finish()
    }

    /**
     * Looks the provider up by name; a missing provider, or one of another type, yields null.
     */
    private fun getPangolinRewardModuleProvider(): PangleRewardAdapter? {
        return AdProviderRegistry.getInstance()
            .getProvider("pangle_reward_provider_name") as? PangleRewardAdapter
    }

    override fun onHide() {
    }

    override fun onShow() {
    }

    private fun onClickClose() {
        // A positive countdown keeps the screen open and shows the tip; at zero or below, the
        // screen closes with the reward.
        if (curCloseCountdown > 0) {
            ToastUtil.showToastShort("本片为示例平台VIP影片，广告后可继续观看")
            return
        }
        closeActivity()
    }

    override fun onBackPressed() {
        // super is not called, so closing happens only through closeActivity, which reports the
        // reward state and then finishes.
        closeActivity()
    }

    private fun onClickTitle() {
        // Only the blocked case does anything; once the countdown ends, this click has no effect.
        if (curCloseCountdown > 0) {
            ToastUtil.showToastShort("本片为示例平台VIP影片，广告后可继续观看")
            return
        }
    }

    override fun onAdDownloadProgressUpdate(
        url: String?,
        packageName: String?,
        progress: Int
    ) {
        QAdLog.i(TAG, "packageName = $packageName progress = $progress")
        // Progress is passed on as a float of the same value; for example, 42 becomes 42.0.
        bannerController?.onDownloadTaskProgressChanged(url, packageName, progress.toFloat())
    }

    override fun onAdLoaded() {
        bannerController?.postShowBannerView()
        QAdLog.i(TAG, "onAdLoaded...")
    }

    override fun onAdShowCompleted() {
        QAdLog.i(TAG, "onAdShowCompleted...")
        bannerController?.hideBannerAdView()
        // Completion closes the screen whatever the countdown is, but the reward flag still
        // depends on the last countdown value.
        closeActivity()
    }

    override fun onClick(clickArea: Int) {
        // Only area 1 switches the download; other areas are ignored here.
        if (clickArea == 1) {
            selfRenderManager?.changeDownload()
        }
    }

    override fun onExitAnimationEnd() {
        bannerController?.hideBannerAdView()
        bannerController?.detach()
    }

    /**
     * The close label changes once closeCountdown reaches zero and is not set back here if the
     * value later rises.
     */
    override fun onCountdownUpdate(durationCountdown: Int, closeCountdown: Int) {
        curCloseCountdown = closeCountdown
        countdownView.text = closeCountdown.toString()
        durationView.text = durationCountdown.toString()
        if (closeCountdown <= 0) {
            closeView.text = "关闭"
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The collector sees the event both before and after dispatch, the second time together
        // with the handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val handled = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, handled, false)
        return handled
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        EventCollector.getInstance().onActivityConfigurationChanged(this,configuration)
    }

    override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }

    private companion object {
        private const val CLICK_TIP = "本片为示例平台VIP影片，广告后可继续观看"
        private const val TAG = "QAdPangolinSelfRender"
    }
}
