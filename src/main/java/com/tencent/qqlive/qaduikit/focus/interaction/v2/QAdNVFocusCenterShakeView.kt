/*
 * Gives the center shake view its own layout resource and leaves all behavior to
 * QAdFocusCenterShakeView. The class is open, so it can be subclassed in turn.
 */
package com.tencent.qqlive.qaduikit.focus.interaction.v2

import android.content.Context
import android.util.AttributeSet
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.focus.interaction.QAdFocusCenterShakeView

open class QAdNVFocusCenterShakeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : QAdFocusCenterShakeView(context, attrs, defStyleAttr) {
    /**
     * 取得ui资源id
     */
    override fun getLayoutId(): Int {
        return R.layout.qad_focus_shake_center_layout_v2
    }
}
