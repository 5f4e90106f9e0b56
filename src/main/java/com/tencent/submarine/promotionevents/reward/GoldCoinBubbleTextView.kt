package com.tencent.submarine.promotionevents.reward

import android.content.Context
import android.util.AttributeSet
import com.tencent.submarine.commonview.ArrowBubbleTextView
import com.tencent.submarine.commonview.business.BaseBubbleTextView
import dimens.DimenIds

/**
 * 金币的气泡View
 */
open class GoldCoinBubbleTextView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBubbleTextView(context, attrs, defStyleAttr) {

    /**
     * Returned as left, top, right, bottom. The vertical dimension is used for both top and
     * bottom, and each value is truncated to whole pixels.
     */
    override fun getContentPadding(): IntArray {
        val dimen = resources.getDimension(DimenIds.bubblePaddingVertical).toInt()
        return intArrayOf(
            resources.getDimension(DimenIds.bubblePaddingLeft).toInt(),
            dimen,
            resources.getDimension(DimenIds.bubblePaddingRight).toInt(),
            dimen
        )
    }

    /**
     * The arrow of this bubble is always on the right.
     */
    override fun getArrowDirection(): ArrowBubbleTextView.ArrowDirection {
        return ArrowBubbleTextView.ArrowDirection.RIGHT
    }
}
