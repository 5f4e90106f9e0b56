/*
 * Fits the shake highlight button to its own layout, default colors and a 32dp corner radius,
 * supplied through the parent's override hooks. The two default colors are read from skin color
 * resources once, when the companion object is first used, and kept as hex strings after that.
 * execActionRunnable sets the highlight flag and then starts the highlight animation.
 */
package com.tencent.qqlive.qaduikit.focus.interaction.v2

import android.content.Context
import android.util.AttributeSet
import com.tencent.qqlive.qadcommon.util.QAdStringUtil
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.focus.interaction.QAdFocusShakeHighlightView
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.ColorUtils

class QAdNVFocusShakeHighlightView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : QAdFocusShakeHighlightView(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        val DEFAULT_ACTION_COLOR: String = QAdStringUtil.getHexColorString(ColorUtils.getColor(R.color.skin_mask30))
        @JvmStatic
        val DEFAULT_HIGHLIGHT_COLOR: String = QAdStringUtil.getHexColorString(ColorUtils.getColor(R.color.skin_cb))
    }

    override fun execActionRunnable() {
        mIsHighlight = true
        highlightAnimation()
    }

    override fun getLayoutId(): Int {
        return R.layout.qad_focus_shake_btn_layout_v2
    }

    override fun getDefaultActColor(): String {
        return DEFAULT_ACTION_COLOR
    }

    override fun getDefaultHighColor(): String {
        return DEFAULT_HIGHLIGHT_COLOR
    }

    override fun getDefaultCornerRadius(): Float {
        // dip2px converts 32dp to pixels for the current screen density, and the result is widened
        // to Float.
        return AppUIUtils.dip2px(32f).toFloat()
    }

}
