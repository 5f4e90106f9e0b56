/*
 * Live focus ad in its close style: it reuses the live view's setup with its own layout, sends the
 * close button's clicks to this view's click handler, and leaves the ad tag untouched on updates.
 */
package com.tencent.qqlive.qaduikit.focus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.qqlive.qadfeedui.R

open class UVFocusLiveAdCloseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    UVFocusLiveAdView(context, attrs, defStyleAttr) {

    override fun init(context: Context) {
        super.init(context)
        findViewById<View>(R.id.focus_close_style_close_ad)?.setOnClickListener(this)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_uv_focus_live_ad_close_view
    }

    override fun updateAdTagView(isVisibility: Boolean) {
        // 关闭样式不显示adTag
    }
}
