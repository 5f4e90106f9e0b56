/*
 * Draws a pill-shaped volume bar. A full-width rounded background is drawn first, then a rounded
 * foreground whose length follows `progress`, a fraction kept within 0..1. Setting `progress`
 * triggers a redraw, while the color setters only change the paints.
 */
package com.tencent.submarine.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.R

class VolumeProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var foreColor: Int = ColorUtils.getColor(R.color.color_EA3323)
    private var bgColor: Int = ColorUtils.getColor(R.color.white_10)

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL
        progressPaint.style = Paint.Style.FILL
        progressPaint.color = foreColor
    }

    /**
     * Clamped on every write, e.g. 1.5 becomes 1 and -0.2 becomes 0, then the view is invalidated
     * even if the value did not change.
     */
    var progress = 0f
        set(value) {
            field = if (value > 1) {
                1f
            } else if (value < 0) {
                0f
            } else {
                value
            }
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The corner radius equals the height, which gives the pill shape.
        canvas?.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), height.toFloat(), height.toFloat(), bgPaint)
        // 借助进度条显示音量，非零进度最小显示为高度的1.1倍
        val progressLength = if (width * progress < height * 1.1 && width * progress > 0) {
            (height * 1.1).toFloat()
        } else {
            width * progress
        }
        // Example with width 200 and height 10: progress 0.03 gives 6, which is below 11, so the
        // bar is drawn 11 wide. Progress 0 stays 0 and 0.5 gives 100.
        canvas?.drawRoundRect(RectF(0f, 0f, progressLength, height.toFloat()),
            height.toFloat(),
            height.toFloat(),
            progressPaint)
    }

    /**
     * Both color setters skip invalidate, so a new color only appears on the next redraw.
     */
    fun setBgColor(color: Int) {
        bgColor = color
        bgPaint.color = bgColor
    }

    fun setForeColor(color: Int) {
        foreColor = color
        progressPaint.color = foreColor
    }
}
