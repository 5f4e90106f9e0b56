/*
 * Sets the look of an upward-pointing bubble behind the player title. It has a translucent dark
 * fill, a faint white stroke, symmetric padding, and an arrow offset computed from the measured
 * width.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.commonview.arrowbubble.ArrowBubbleDirection
import com.tencent.submarine.commonview.business.BaseBubbleTextView

class PlayerTitleBubbleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBubbleTextView(context, attrs, defStyleAttr) {
    override fun getArrowDirection(): ArrowBubbleDirection {
        return ArrowBubbleDirection.UP
    }

    override fun getArrowWidth(): Float {
        return resources.getDimension(com.tencent.submarine.commonview.R.dimen.d16)
    }

    override fun getArrowRadius(): Float {
        return resources.getDimension(com.tencent.submarine.commonview.R.dimen.d02)
    }

    override fun getBgStrokeColor(): Int {
        // The alpha byte 0x1A makes the white stroke mostly transparent.
        return Color.parseColor("#1AFFFFFF")
    }

    override fun getBgLinearColor(): IntArray {
        // Both gradient stops are the same translucent black, so the fill is flat.
        return intArrayOf(Color.parseColor("#BF000000"), Color.parseColor("#BF000000"))
    }

    override fun getContentPadding(): IntArray {
        val topPadding = resources.getDimension(R.dimen.d07).toInt()
        val leftPadding = resources.getDimension(R.dimen.d16).toInt()
        // The values are repeated in pairs, so the horizontal and vertical padding each match on
        // opposite sides.
        return intArrayOf(leftPadding, topPadding, leftPadding, topPadding)
    }

    /**
     * If the bubble is wider than two avatars plus the arrow, the offset moves the arrow off
     * centre by one avatar width. For example, with a 16 px arrow, 28 px avatar and 200 px width,
     * 200 > 72 gives (200 − 16) / 2 − 28 = 64. Before measuring, measuredWidth is 0, so the result
     * is 0.
     */
    override fun getArrowPositionOffset(): Float {
        val arrowWidth = getArrowWidth()
        val avatarWidth = resources.getDimension(R.dimen.d28)
        val totalWidth = measuredWidth
        return if (totalWidth > avatarWidth * 2 + arrowWidth) {
            (totalWidth - arrowWidth) / 2 - avatarWidth
        } else {
            0f
        }
    }

}
