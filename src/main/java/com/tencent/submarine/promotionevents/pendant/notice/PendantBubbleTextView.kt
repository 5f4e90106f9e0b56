/*
 * Bubble text view for pendant notices, with its arrow on the right and symmetric padding taken
 * from dimension resources.
 */
package com.tencent.submarine.promotionevents.pendant.notice

import android.content.Context
import android.util.AttributeSet
import com.tencent.submarine.commonview.arrowbubble.ArrowBubbleDirection
import com.tencent.submarine.commonview.business.BaseBubbleTextView
import com.tencent.submarine.promotionevents.R

open class PendantBubbleTextView : BaseBubbleTextView {
    /**
     * The shorter constructors delegate with null attributes and a zero default style attribute.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getArrowDirection(): ArrowBubbleDirection {
        return ArrowBubbleDirection.RIGHT
    }

    override fun getContentPadding(): IntArray {
        val top = resources.getDimension(R.dimen.d06).toInt()
        val left = resources.getDimension(R.dimen.d09).toInt()
        val bottom = top
        val right = left
        // The array order is left, top, right, bottom. Top and bottom both use d06, and left and
        // right both use d09.
        return IntArray(4).apply {
            this[0] = left
            this[1] = top
            this[2] = right
            this[3] = bottom
        }
    }
}
