/*
 * Abstract text bubble with fixed styling: a two-colour background, a translucent white stroke,
 * and stroke width, arrow radius, arrow width and corner radius taken in pixels from dimension
 * resources. Content padding and arrow direction are still left to subclasses, and the arrow
 * offset keeps the interface default of zero.
 */
package com.tencent.submarine.commonview.business

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.tencent.submarine.commonview.R
import com.tencent.submarine.commonview.arrowbubble.ArrowBubbleTextView

abstract class BaseBubbleTextView : ArrowBubbleTextView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getBgLinearColor(): IntArray {
        return intArrayOf(Color.parseColor("#473446"), Color.parseColor("#21222E"))
    }

    override fun getBgStrokeColor(): Int {
        // Format is #AARRGGBB, so the first byte is alpha.
        return Color.parseColor("#33FFFFFF")
    }

    override fun getBgStrokeWidth(): Float {
        return resources.getDimension(R.dimen.d01)
    }

    override fun getArrowRadius(): Float {
        return resources.getDimension(R.dimen.d01)
    }

    override fun getArrowWidth(): Float {
        return resources.getDimension(R.dimen.d10)
    }

    override fun getContentRadius(): Float {
        return resources.getDimension(R.dimen.d06)
    }
}
