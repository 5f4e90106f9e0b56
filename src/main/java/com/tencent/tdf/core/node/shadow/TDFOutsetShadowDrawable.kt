/*
 * Paints an outset box shadow as a filled rectangle, optionally blurred and rounded, that is
 * larger than the view. The view size passed in fixes the shadow size and the canvas shift once,
 * in init, which also sets this drawable's bounds to the shadow size; later bounds changes alter
 * neither. draw checks once, until invalidateSelf, that the view size is non-zero, then draws at
 * (left, top) relative to the current canvas origin.
 */
package com.tencent.tdf.core.node.shadow

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class TDFOutsetShadowDrawable(
    val shadowData: TDFShadowData,
    val viewWidth: Int,
    val viewHeight: Int
) : Drawable() {
    /**
     * 阴影在视图四周额外扩出的宽度
     */
    private var extraWidth = shadowData.blur / 4 + shadowData.spread
    private var shadowWidth: Float = 0.toFloat()
    private var shadowHeight: Float = 0.toFloat()

    /**
     * 阴影真正在画布上偏移位置的x和y
     */
    private var left = 0f
    private var top = 0f

    private var isCalculated = false

    private var needDraw = false

    init {
        // extraWidth uses integer division, so blur 10 with spread 2 gives 10/4+2 = 4. A 100x50
        // view then yields a 108x58 shadow.
        val shadowWidth = viewWidth + extraWidth * 2
        val shadowHeight = viewHeight + extraWidth * 2
        this.shadowWidth = shadowWidth.toFloat()
        this.shadowHeight = shadowHeight.toFloat()
        // The rectangle starts extraWidth up and left of the view corner and is then moved by the
        // signed offsets. With hOffset 3 and extraWidth 4, left is -1.
        this.left = shadowData.hOffset.toFloat() - extraWidth
        this.top = shadowData.vOffset.toFloat() - extraWidth
        setBounds(0, 0, shadowWidth, shadowHeight)
    }

    override fun draw(canvas: Canvas) {
        prepare()
        doDraw(canvas)
    }

    private fun prepare() {
        if (isCalculated) return
        isCalculated = true
        doPrepare()
    }

    private fun doDraw(canvas: Canvas) {
        if (!needDraw) return
        // There is no save/restore here. The matching negative translate below returns the canvas
        // to its previous origin, so the two translates must stay paired.
        canvas.translate(left, top)
        drawOutsetShadow(canvas)
        canvas.translate(-left, -top)
    }


    private fun doPrepare() {
        // Only the constructor sizes are checked, never the current bounds.
        if (viewWidth != 0 && viewHeight != 0) {
            needDraw = true
            return
        } else {
            needDraw = false
        }
    }

    private fun drawOutsetShadow(canvas: Canvas) {
        val rect = RectF(0f, 0f, shadowWidth, shadowHeight)
        // The paint, path and mask filter are rebuilt on every draw rather than cached.
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = shadowData.color
        paint.style = Paint.Style.FILL
        if (shadowData.blur > 0) {
            paint.maskFilter = BlurMaskFilter(shadowData.blur.toFloat(), BlurMaskFilter.Blur.NORMAL)
        }
        val path = Path()
        if (shadowData.borderRadiusTL > 0 || shadowData.borderRadiusTR > 0 || shadowData.borderRadiusBR > 0 || shadowData.borderRadiusBL > 0) {
            // Radii go as x and y per corner in TL, TR, BR, BL order. Each non-zero corner grows
            // by extraWidth to follow the enlarged rectangle, while zero corners stay square.
            val radii = FloatArray(8)
            if (shadowData.borderRadiusTL > 0) {
                radii[0] = shadowData.borderRadiusTL + extraWidth
                radii[1] = radii[0]
            }
            if (shadowData.borderRadiusTR > 0) {
                radii[2] = shadowData.borderRadiusTR + extraWidth
                radii[3] = radii[2]
            }
            if (shadowData.borderRadiusBR > 0) {
                radii[4] = shadowData.borderRadiusBR + extraWidth
                radii[5] = radii[4]
            }
            if (shadowData.borderRadiusBL > 0) {
                radii[6] = shadowData.borderRadiusBL + extraWidth
                radii[7] = radii[6]
            }
            path.addRoundRect(rect, radii, Path.Direction.CCW)

        } else {
            path.addRect(rect, Path.Direction.CCW)
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.OPAQUE", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT //半透明

    override fun invalidateSelf() {
        isCalculated = false
        super.invalidateSelf()
    }
}
