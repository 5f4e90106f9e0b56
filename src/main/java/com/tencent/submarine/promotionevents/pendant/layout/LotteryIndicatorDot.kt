/*
 * Draws a small round indicator dot: a thin translucent ring with a filled circle inside, whose
 * fill colour toggles with dotActive.
 */
package com.tencent.submarine.promotionevents.pendant.layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.promotionevents.R

class LotteryIndicatorDot @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotActivePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotInactivePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val strokeWidth = UIUtils.dip2px(context, 1f)

    /**
     * Inner fill radius is half the width minus one stroke. For example, width 18px and stroke 3px
     * give 9 - 3 = 6.
     */
    private val innerRadius: Float get() = width / 2 - strokeWidth

    /**
     * The stroke is centred on this radius, so the ring spans from innerRadius to the view edge.
     * In the 18px example, radius 7.5 covers 6 to 9.
     */
    private val outerRadius: Float get() = innerRadius + strokeWidth / 2

    init {
        bgPaint.color = resources.getColor(R.color.color_33FFFFFF)
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = strokeWidth

        dotActivePaint.color = resources.getColor(R.color.color_CCFFFFFF)
        dotActivePaint.style = Paint.Style.FILL

        dotInactivePaint.color = resources.getColor(R.color.color_99000000)
        dotInactivePaint.style = Paint.Style.FILL

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), outerRadius, bgPaint)

        // The fill colour is chosen per draw, so the only state a redraw needs is dotActive.
        val usedPaint = if (dotActive) dotActivePaint else dotInactivePaint
        canvas?.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), innerRadius, usedPaint)
    }

    /**
     * Setting this invalidates the view, so a change shows on the next frame.
     */
    var dotActive: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
}
