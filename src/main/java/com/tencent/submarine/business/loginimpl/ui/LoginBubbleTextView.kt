package com.tencent.submarine.business.loginimpl.ui

import android.content.Context
import android.util.AttributeSet
import com.tencent.submarine.business.loginimpl.R
import com.tencent.submarine.commonview.arrowbubble.ArrowBubbleDirection
import com.tencent.submarine.commonview.business.BaseBubbleTextView

/**
 * The "agree first" bubble of the login agreement row: its arrow points down at the checkbox and
 * sits a fixed distance from the bubble's left edge, so callers can line the arrow up with the
 * checkbox before the bubble is measured.
 */
class LoginBubbleTextView : BaseBubbleTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getArrowDirection(): ArrowBubbleDirection {
        return ArrowBubbleDirection.DOWN
    }

    /**
     * Order is left, top, right, bottom.
     */
    override fun getContentPadding(): IntArray {
        val vertical = resources.getDimension(R.dimen.d06).toInt()
        val horizontal = resources.getDimension(R.dimen.d09).toInt()
        return intArrayOf(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Moves the arrow from the centre to {@link #getLeftOffsetToCenter} from the left edge.
     */
    override fun getArrowPositionOffset(): Float {
        return getLeftOffsetToCenter() - measuredWidth / 2f
    }

    /**
     * Distance from the bubble's left edge to the centre of its arrow, in pixels.
     */
    fun getLeftOffsetToCenter(): Float {
        return resources.getDimension(R.dimen.d20)
    }
}
