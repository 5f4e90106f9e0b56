/*
 * Paints an inset box shadow inside its own bounds. On the first draw after creation or after
 * invalidateSelf, doPrepare turns the shadow data and the current bounds size into a stroked path,
 * a paint and a pixel shift (left, top). Later draws reuse these until invalidateSelf clears the
 * flag. The stroke is wide enough that the half lying inward from the path edge reaches into the
 * box. doDraw clips to the bounds, so only that inner band shows, softened by the blur mask
 * filter.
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
import kotlin.math.max

internal class TDFInsetShadowDrawable(val shadowData: TDFShadowData) : Drawable() {

    /**
     * 阴影真正在画布上偏移位置的x和y
     */
    private var top = 0f
    /**
     * Both are reset to 0 in every doPrepare and can only be lowered after that. The path
     * therefore starts at, or left of and above, the bounds corner.
     */
    private var left = 0f

    private var path: Path? = null
    private var paint: Paint? = null

    /**
     * Cleared by invalidateSelf. While it is true, draw reuses the path and paint and ignores any
     * later change of bounds.
     */
    private var isCalculated = false

    /**
     * False when the bounds have zero width or height. Path and paint are built only when this is
     * true, so the !! in doDraw relies on it.
     */
    private var needDraw = false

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
        canvas.save()
        val startX = bounds.left.toFloat()
        val startY = bounds.top.toFloat()
        canvas.translate(startX, startY)
        val clipPath = Path()
        // The clip is in bounds-local coordinates, so the outer half of the stroke and any blur
        // spilling past the box are cut away.
        clipPath.addRect(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat(), Path.Direction.CCW)
        canvas.clipPath(clipPath)
        canvas.translate(left, top)
        canvas.drawPath(path!!, paint!!)
        canvas.translate(-left, -top)
        canvas.translate(-startX, -startY)
        canvas.restore()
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


    private fun doPrepare() {
        val viewWidth = bounds.width()
        val viewHeight = bounds.height()
        if (viewWidth == 0 || viewHeight == 0) {
            needDraw = false
            return
        }
        needDraw = true
        val hOffset = Math.abs(shadowData.hOffset)    //水平偏移值，正数，偏移方向由数据决定
        val vOffset = Math.abs(shadowData.vOffset)    //垂直偏移值，正数，偏移方向由数据决定
        //用于拉长阴影路径的长度
        val extraWidth = max(hOffset, vOffset).toFloat()
        val spread = shadowData.spread    //扩散
        val blur = shadowData.blur.toFloat()      //模糊效果
        val color = shadowData.color    //颜色
        // Half of the stroke lies inward from the edge: extraWidth + spread + blur/2. For example,
        // offsets 4 and 10 with spread 2 and blur 6 give 2*(10+2)+6 = 30, which reaches 15 px
        // inside.
        val strokeWidth = 2 * (extraWidth + spread) + blur
        var width = viewWidth + extraWidth
        var height = viewHeight + extraWidth
        left = 0f
        top = 0f
        // Only the axis with the smaller offset gets the shortfall added. For a 100x50 view with
        // hOffset 4 and vOffset 10, extraWidth is 10, width becomes 110+6 = 116, left is -6,
        // height is 60 and top is 0. Equal offsets skip both branches and leave the shift at 0.
        if (extraWidth > hOffset) {
            val increase = extraWidth - hOffset
            width += increase
            left = -increase
        } else if (extraWidth > vOffset) {
            val section = extraWidth - vOffset
            height += section
            top = -section
        }
        // A negative offset pushes the path further left (or up) by its size. In the example
        // above, hOffset -4 would make left -10.
        if (shadowData.hOffset < 0) {      //阴影向左偏移
            left -= hOffset
        }
        if (shadowData.vOffset < 0) {
            top -= vOffset
        }
        val maskFilter: BlurMaskFilter? = if (blur > 0) {
            BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
        } else {
            null
        }
        path = Path()
        val shadowRect = RectF(0f, 0f, width, height)
        // Any corner above zero switches to a rounded rect. The array holds an x and a y radius
        // per corner in TL, TR, BR, BL order, both the same.
        if (shadowData.borderRadiusTL > 0 || shadowData.borderRadiusTR > 0 || shadowData.borderRadiusBR > 0 || shadowData.borderRadiusBL > 0) {
            val radius = floatArrayOf(
                shadowData.borderRadiusTL,
                shadowData.borderRadiusTL,
                shadowData.borderRadiusTR,
                shadowData.borderRadiusTR,
                shadowData.borderRadiusBR,
                shadowData.borderRadiusBR,
                shadowData.borderRadiusBL,
                shadowData.borderRadiusBL,
            )
            path!!.addRoundRect(shadowRect, radius, Path.Direction.CCW)
        } else {
            path!!.addRect(shadowRect, Path.Direction.CCW)
        }
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.style = Paint.Style.STROKE
        shadowPaint.strokeWidth = strokeWidth
        shadowPaint.color = color
        shadowPaint.maskFilter = maskFilter
        paint = shadowPaint
    }

}
