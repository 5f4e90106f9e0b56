/*
 * Inherits everything from the thirty-percent view and only overrides getResourceId, so the 24
 * percent layout is inflated in its place.
 */
package com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R

import kotlin.jvm.JvmOverloads

/**
 * 功能描述：信息流视图，List样式广告信息流
 *
 */
class QAdFeedOutRollTwentyFourPercentLIRTView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QAdFeedOutRollThirtyPercentLIRTView(context, attrs, defStyleAttr) {

    override fun getResourceId(): Int {
        return R.layout.qad_feed_outroll_midvideo_24_percent
    }
}
