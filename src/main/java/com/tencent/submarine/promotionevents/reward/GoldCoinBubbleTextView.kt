/*
 * Gold-coin bubble text view whose inner padding comes from dimension resources and whose arrow
 * always points right.
 */
package com.tencent.submarine.promotionevents.reward

import android.content.Context
import android.util.AttributeSet
import com.tencent.submarine.commonview.arrowbubble.ArrowBubbleDirection
import com.tencent.submarine.commonview.business.BaseBubbleTextView
import com.tencent.submarine.promotionevents.R

/**
 * 金币的气泡View
 */
open class GoldCoinBubbleTextView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBubbleTextView(context, attrs, defStyleAttr) {

    /**
     * The horizontal sides use separate dimens, and the single vertical value fills the second and
     * fourth slots; toInt drops the fractional pixels.
     */
    override fun getContentPadding(): IntArray {
        val dimen = resources.getDimension(R.dimen.gold_coin_bubble_padding_vertical).toInt()
        return intArrayOf(
            resources.getDimension(R.dimen.gold_coin_bubble_padding_left).toInt(),
            dimen,
            resources.getDimension(R.dimen.gold_coin_bubble_padding_right).toInt(),
            dimen
        )
    }

    override fun getArrowDirection(): ArrowBubbleDirection {
        return ArrowBubbleDirection.RIGHT
    }
}
