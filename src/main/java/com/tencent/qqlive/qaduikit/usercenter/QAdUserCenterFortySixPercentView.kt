/*
 * Extends QAdUserCenterThirtyEightPercentView and changes only getResourceId, which supplies the
 * layout the parent inflates for this view.
 */
package com.tencent.qqlive.qaduikit.usercenter

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R

class QAdUserCenterFortySixPercentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : QAdUserCenterThirtyEightPercentView(context, attrs, defStyleAttr) {
    override fun getResourceId(): Int {
        return R.layout.qad_feed_user_center_38_percent
    }
}
