/*
 * Draws a fully rounded horizontal bar. A background track spans the whole view, and a filled part
 * whose length is progress times width is painted with a linear gradient between two colours.
 * Setting progress or colours invalidates the view, so onDraw repaints with the new values.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.control

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.business.offlinedownload.R

open class GradientProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var startColor = ColorUtils.getColor(R.color.color_EA3323)
    private var endColor = ColorUtils.getColor(R.color.color_FF7346)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var progress: Float = 0f
        set(value) {
            // Clamps progress to the range 0 to 1, so 1.5 is stored as 1 and -0.2 as 0.
            if (value > 1f) {
                field = 1f
            } else if (value < 0f) {
                field = 0f
            } else {
                field = value
            }
            invalidate()
        }

    fun setColor(startColor: Int) {
        this.startColor = startColor
        // Using one colour for both ends turns the gradient into a solid fill.
        endColor = startColor
        invalidate()
    }

    fun setColor(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    init {
        bgPaint.color = ColorUtils.getColor(R.color.white_10)
        bgPaint.style = Paint.Style.FILL
        progressPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // background
        val rectF =
            RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Corner radii equal to the height make both ends fully round.
        canvas?.drawRoundRect(rectF, height.toFloat(), height.toFloat(), bgPaint)

        var progressWidth = width * progress
        // keep a non-zero progress at least slightly wider than the bar's height
        if (progressWidth < height * 1.1 && progressWidth > 0) {
            // Example: a bar 10 px high and 200 px wide at progress 0.02 gives 4 px, which is
            // raised to 11 px; progress 0 stays at 0.
            progressWidth = (height * 1.1).toFloat()
        }

        // The gradient spans only the filled length, so the whole colour range shows at every
        // progress value.
        val shader = LinearGradient(0f, 0f, progressWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        progressPaint.shader = shader

        // progress
        val progressRectF =
            RectF(0f, 0f, progressWidth, height.toFloat())
        canvas?.drawRoundRect(progressRectF, height.toFloat(), height.toFloat(), progressPaint)
    }
}
