/*
 * End-frame mask for the horizontal immersive ad. It reuses the interactive end mask view but
 * supplies its own layout through getResourceID and its own action button styling through
 * initActionBtn. optimizationThemeStyle does nothing.
 */
package com.tencent.qqlive.qaduikit.immersive.landscape

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveEndMaskView
import com.tencent.qqlive.utils.ColorUtils

/**
 * 横版沉浸式--尾帧蒙层
 */
open class QAdImmersiveHorizontalEndMask @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null): QAdInteractiveImmersiveEndMaskView(context, attrs){

    companion object {
        /**
         * Passed to the button as is, with no dip2px conversion.
         */
        private const val ACT_BTN_RADIUS = 18
    }

    override fun getResourceID(): Int {
        return R.layout.qad_immersive_horizontal_end_mask
    }

    override fun initActionBtn() {
        mImmersiveEndMaskActionBtn.run {
            updateTextSizeAndIconSize(
                IMMERSIVE_ACT_BTN_TEXT_SIZE, IMMERSIVE_ACT_BTN_ICON_WIDTH,
                IMMERSIVE_ACT_BTN_ICON_HEIGHT, ACT_BTN_RADIUS
            )
            // The skin color int becomes a hex string with a leading '#'. An opaque color is a
            // negative int, so it prints eight digits, e.g. #ffffffff for white.
            updateActionColor("#".plus(Integer.toHexString(resources.getColor(R.color.skin_cf1))))
            updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1))
            updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb))
            setTextMarginLeft(IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT)
        }
    }

    override fun optimizationThemeStyle(iqAdItem: QAdMaskEndItem?) {
    }
}
