/*
 * Shows a Pangle rewarded video ad and relays its callbacks. The constructor takes a
 * TTRewardVideoAd out of the given PangleRewardAd2. showPangleAd then registers this controller as
 * the SDK's interaction and download listener and starts playback, and each SDK callback is passed
 * unchanged to one of the two injected callbacks. showSelfRenderAd instead attaches a
 * PangleSelfRenderListener to a PangleVideoAd2 and launches QAdPangolinRewardActivity, so a reward
 * reported there reaches the same interaction callback.
 */
package com.tencent.qqlive.panglead.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import ads.pangle.PangleRewardAd2
import ads.pangle.PangleVideoAd2
import ads.callback.AdRequestCallback
import ads.callback.AdShowCallback
import ads.callback.PangleSelfRenderListener
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tencent.qqlive.panglead.R
import com.tencent.qqlive.panglead.activity.QAdPangolinRewardActivity
import com.tencent.qqlive.toast.ToastUtil
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.submarine.basic.injector.tracer.SimpleTracer

/**
 * 穿山甲激励视频广告控制类：
 * 1、注册广告交互及下载监听；
 * 2、执行广告展示播放；
 */
class PangleRewardController(
    mPangleRewardAd: PangleRewardAd2? = null,
    private val mInteractionListener: AdRequestCallback,
    private val mDownloadListener: AdShowCallback
    ):TTRewardVideoAd.RewardAdInteractionListener,
    TTAppDownloadListener{

    /**
     * Stays null unless the constructor finds a TTRewardVideoAd; while it is null, showPangleAd
     * does nothing.
     */
    private var mRewardVideoAd: TTRewardVideoAd? = null

    init {
        // The is-check guards the cast: if getTTRewardVideoAd returns any other type,
        // mRewardVideoAd stays null instead of a ClassCastException being thrown.
        if (mPangleRewardAd != null && mPangleRewardAd.getTTRewardVideoAd() is TTRewardVideoAd) {
            mRewardVideoAd = mPangleRewardAd.getTTRewardVideoAd() as TTRewardVideoAd
        }
    }
    /**
     * Read only in showPangleAd; with the HORIZONTAL default the portrait reminder toast is
     * skipped.
     */
    private var mOrientation: Int = TTAdConstant.HORIZONTAL

    /**
     * 执行广告展示播放；
     */
    fun showPangleAd(activity: Activity) {
        mRewardVideoAd?.apply {
            if (mOrientation == TTAdConstant.VERTICAL) {
                ToastUtil.showToastShort(R.string.portrait_reward_remind_tips)
            }
            // Both listeners are registered just before showRewardVideoAd, so the callbacks of
            // this showing reach this controller and, through it, the injected callbacks.
            setDownloadListener(this@PangleRewardController)
            setRewardAdInteractionListener(this@PangleRewardController)
            showRewardVideoAd(activity)
        }
    }

    /**
     * 执行自渲染广告展示播放；
     */
    fun showSelfRenderAd(activity: Activity, data: PangleVideoAd2?) {
        // A null data attaches no listener, but the activity is still launched. When the
        // self-rendered ad reports its reward, the controller reports onRewardArrived with reward
        // type 0 and no extras, then onAdClose, so the interaction callback sees the reward before
        // the close.
        data?.setPangleSelfRenderListener(object : PangleSelfRenderListener{
            override fun onRewardArrived(isRewardValid: Boolean) {
                this@PangleRewardController.onRewardArrived(isRewardValid, 0, null)
                this@PangleRewardController.onAdClose()
            }
        })
        // The intent carries no extras; it goes through the companion helper so a failed launch is
        // passed to SimpleTracer.throwOrTrace.
        val intent = Intent(activity, QAdPangolinRewardActivity::class.java)
        startActivity(activity, intent)
    }

    /**
     * Each download callback passes every argument unchanged to mDownloadListener.
     */
    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        mDownloadListener.onDownloadFailed(totalBytes, currBytes, fileName, appName)
    }

    override fun onInstalled(fileName: String?, appName: String?) {
        mDownloadListener.onInstalled(fileName, appName)
    }

    override fun onIdle() {
        mDownloadListener.onIdle()
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
        mDownloadListener.onDownloadFinished(totalBytes, fileName, appName)
    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        mDownloadListener.onDownloadPaused(totalBytes, currBytes, fileName, appName)
    }

    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        mDownloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName)
    }

    /**
     * Each interaction callback, through onAdClose, passes every argument unchanged to
     * mInteractionListener.
     */
    override fun onAdVideoBarClick() {
        mInteractionListener.onAdVideoBarClick()
    }

    override fun onVideoComplete() {
        mInteractionListener.onVideoComplete()
    }

    override fun onSkippedVideo() {
        mInteractionListener.onSkippedVideo()
    }

    override fun onVideoError() {
        mInteractionListener.onVideoError()
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        mInteractionListener.onRewardArrived(isRewardValid, rewardType, extraInfo)
    }

    @Deprecated("Deprecated in Java")
    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
        mInteractionListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg)
    }

    override fun onAdShow() {
        mInteractionListener.onAdShow()
    }

    override fun onAdClose() {
        mInteractionListener.onAdClose()
    }

    companion object {
        /**
         * 启动 Activity，记录日志并上报启动异常；
         */
        @JvmStatic
        @HookCaller("startActivity")
        @HookClass(scope = Scope.ALL, value = "android.content.Context")
        @Skip("com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
        )
        /**
         * A null activity raises NullPointerException at the !!, and it, like any other Exception
         * from startActivity, is caught and handed to SimpleTracer.throwOrTrace. The debug log is
         * written before the attempt, so it appears even when the launch fails.
         */
        fun startActivity(activity: Activity?, intent: Intent?) {
            Log.d("CommonWeaver", "hookContext_startActivity  success")
            try {
                activity!!.startActivity(intent)
            } catch (e: Exception) {
                SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e)
            }
        }
    }
}
