/*
 * Portrait form of the reward page, adding only the collector and monitor calls around the
 * inherited touch, configuration and interaction handling.
 */
package com.tencent.qqlive.rewardad.activity

import android.content.res.Configuration
import android.view.MotionEvent
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class QAdRewardPortraitActivity : QAdRewardActivity() {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,false, true)
        // super is QAdRewardActivity's override, which reports the same event to the collector
        // again.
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
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}
