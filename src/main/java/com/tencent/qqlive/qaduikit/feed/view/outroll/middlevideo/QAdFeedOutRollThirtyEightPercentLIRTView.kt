/*
 * Works like its parent view but inflates the 38 percent layout. initView(config) resizes it,
 * taking the root padding from feedUIParams and the poster's width and height from the end sizes
 * in posterUIParams.
 */
package com.tencent.qqlive.qaduikit.feed.view.outroll.middlevideo

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig

import kotlin.jvm.JvmOverloads

/**
 * 信息流视图，38%的List样式广告信息流
 *
 */
open class QAdFeedOutRollThirtyEightPercentLIRTView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QAdFeedOutRollThirtyPercentLIRTView(context, attrs, defStyleAttr) {

    override fun getResourceId(): Int {
        return R.layout.qad_feed_outroll_midvideo_38_percent
    }

    override fun initView(iFeedLayoutConfig: IFeedLayoutConfig?) {
        if (iFeedLayoutConfig != null) {
            val feedUIParams = iFeedLayoutConfig.feedUIParams
            // Poster sizing is nested inside this check, so it is applied only when feedUIParams
            // is also present.
            if (feedUIParams != null) {
                mAdRootView?.setPadding(feedUIParams.getPaddingLeft(), feedUIParams.getPaddingTop(), feedUIParams.getPaddingRight(), feedUIParams.getPaddingBottom())
                val posterUIParams = iFeedLayoutConfig.posterUIParams
                if (posterUIParams != null) {
                    mPosterImg?.layoutParams?.run {
                        this.width = posterUIParams.getEndWidth()
                        this.height = posterUIParams.getEndHeight()
                        // Reassigning layoutParams, rather than only changing the fields, makes
                        // the view request a new layout with the new size.
                        mPosterImg.layoutParams = this
                    }
                }
            }
        }
    }
}
