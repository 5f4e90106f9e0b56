/*
 * Inherits every behavior of UVFocusLiveAdView and only overrides getLayoutResourceId, so the
 * parent inflates this class's own live layout.
 */
package com.tencent.qqlive.qaduikit.focus.v2

import android.content.Context
import android.util.AttributeSet
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.focus.UVFocusLiveAdView

class NVFocusLiveAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : UVFocusLiveAdView(context, attrs, defStyleAttr) {

    override fun getLayoutResourceId(): Int =
        R.layout.qad_uv_focus_live_ad_view_v2
}
