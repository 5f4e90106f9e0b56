/*
 * Shake-style focus ad in its close style: it uses its own layout and sends close-button clicks to
 * this view's click handler. It marks the shake button and this view as selected, clears the
 * pause-action flag, and leaves the ad tag untouched.
 */
package com.tencent.qqlive.qaduikit.focus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.qqlive.qadfeedui.R

/**
 * description : 全局摇一摇，关闭样式的view
 */
open class UVFocusShakeCloseAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    UVFocusShakeAdView(context, attrs, defStyleAttr) {

    init {
        mShakeBtnLayout.mIsSelect = true
    }

    override fun init(context: Context) {
        super.init(context)
        mAdCloseView = findViewById<View>(R.id.focus_close_style_close_ad)
        mAdCloseView?.setOnClickListener(this)
        this.mIsSelect = true
        mHasPauseAction = false
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_uv_focus_shake_close_ad_view
    }

    override fun updateAdTagView(isVisibility: Boolean) {
        // 关闭样式不显示adTag
    }

}
