/*
 * Works like NVFocusShakeAdView but builds on UVFocusShakeCloseAdView, with its own layout and the
 * same center shake view. Its shake button is placed at a smaller 8dp offset.
 */
package com.tencent.qqlive.qaduikit.focus.v2

import android.content.Context
import android.util.AttributeSet
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.focus.UVFocusShakeCloseAdView
import com.tencent.qqlive.qaduikit.focus.interaction.QAdFocusCenterShakeView
import com.tencent.qqlive.qaduikit.focus.interaction.v2.QAdNVFocusCenterShakeView

class NVFocusShakeCloseAdView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : UVFocusShakeCloseAdView(context, attrs, defStyleAttr) {

    init {
        mShakeBtnWH =  QAdUIUtils.dip2px(20F).toFloat() to QAdUIUtils.dip2px(20F).toFloat()
        // The pair holds pixels: 0 on the first axis and 8dp on the second, where the non-close
        // variant uses 11dp. It is set once the parent constructor has run.
        mShakeBtnPosition = 0F to QAdUIUtils.dip2px(8F).toFloat()
    }

    override fun getLayoutResourceId(): Int =
        R.layout.qad_uv_focus_shake_close_ad_view_v2

    override fun createCenterShakeView(): QAdFocusCenterShakeView {
        return QAdNVFocusCenterShakeView(context)
    }


}
