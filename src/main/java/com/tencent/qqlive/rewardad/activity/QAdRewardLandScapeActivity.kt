/*
 * Landscape form of the reward page: requests for fixed landscape are widened to user landscape,
 * and other requests pass through unchanged. The remaining overrides repeat the parent's collector
 * and monitor calls around super.
 */
package com.tencent.qqlive.rewardad.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.MotionEvent
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 激励广告全屏页面一开始会是横屏状态
 */
class QAdRewardLandScapeActivity : QAdRewardActivity() {
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Example: SCREEN_ORIENTATION_LANDSCAPE becomes SCREEN_ORIENTATION_USER_LANDSCAPE, so
        // either landscape direction is allowed, while PORTRAIT is passed on as it is.
        val orientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            requestedOrientation
        }
        super.setRequestedOrientation(orientation)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,false, true)
        // super here is QAdRewardActivity's override, which makes its own pair of collector calls
        // around the base dispatch.
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    /**
     * 用户交互事件
     */
    override fun onUserInteraction() {
        // The parent override also calls SilentCallMonitor before its own super call.
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }

}
