/*
 * Draws a TextView as a speech bubble: a rounded, gradient-filled content box with an optional
 * stroke ring and a small arrow on one side, with the text drawn on top. Subclasses supply all
 * styling through the abstract getters, which are read once into fields while the object is being
 * constructed. The init block sets the text padding so the text clears the arrow and stroke. Each
 * changed layout rebuilds the gradient and recomputes the padding, content and arrow rectangles,
 * in that order, from the measured size. onDraw then paints the stroke, the rotated arrow and the
 * content box before the text.
 */
package com.tencent.submarine.commonview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView

/**
 *                      |c2             c3|
 *                      |                 |
 *BBB                   |    content      |BBB
 *BBB    ___M           |                 |BBB
 *BBB ___/b2\___        |c1             c4|BBB
 *BBB \b3     b1/       |-----------------|BBB
 *BBB    \___/<___A e2
 *                e1
 *
 * A: 箭头伸出量
 * B: 箭头的宽度
 * M: 箭头所在位置到布局边界距离
 */
@SuppressLint("AppCompatCustomView")
abstract class ArrowBubbleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    @JvmField val logTag = "ArrowTextView"
    @JvmField val arrowPaint: Paint = Paint()
    @JvmField var contentRect: RectF = RectF()
    @JvmField var contentRadius: Float = getContentRadius()
    @JvmField var bgLinearColors: IntArray = getBgLinearColor()
    @JvmField val bgPaint: Paint = Paint()
    @JvmField var paddingRect: RectF = RectF()
    @JvmField var bgStrokeWidth: Float = getBgStrokeWidth()
    @JvmField var bgStrokeColor: Int = getBgStrokeColor()
    @JvmField val fillPaint: Paint = Paint()
    @JvmField val clearPaint: Paint = Paint()
    @JvmField val arrowRect: RectF = RectF()
    @JvmField val arrowStrokeRect: RectF = RectF()
    @JvmField val arrowRadius: Float = getArrowRadius()
    @JvmField var arrowDirection: ArrowDirection = getArrowDirection()
    @JvmField var arrowWidth: Float = getArrowWidth()
    /**
     * Default arrow protrusion is half its width, which makes arrowRect a square (for LEFT: 2 *
     * arrowHeight wide, arrowWidth tall) that becomes a diamond when rotated 45° in onDraw.
     */
    @JvmField var arrowHeight: Float = getArrowWidth() / 2
    /**
     * Space reserved for the arrow on each side, indexed by ArrowDirection.ordinal, so LEFT=0,
     * UP=1, RIGHT=2, DOWN=3 matches the left, top, right, bottom order used by updateContentRect
     * and setContentPadding.
     */
    @JvmField val paddingValues = IntArray(4)

    enum class ArrowDirection {
        LEFT, UP, RIGHT, DOWN;
    }

    init {
        initPaints()
        // Must run before setContentPadding, which reads the arrow slot it writes into
        // paddingValues.
        setArrow(arrowDirection, arrowWidth, arrowHeight)
        setContentPadding(getContentPadding()[0], getContentPadding()[1],
            getContentPadding()[2], getContentPadding()[3])
        setContentRadius(contentRadius)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setArrow(direction: ArrowDirection, arrowWidth: Float, arrowHeight: Float) {
        this.arrowDirection = direction
        this.arrowWidth = arrowWidth
        this.arrowHeight = arrowHeight
        // Only the slot for the given direction is written; other slots keep their previous
        // values.
        paddingValues[direction.ordinal] = arrowHeight.toInt()
    }

    fun initPaints() {
        bgPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgStrokeColor
        }
        clearPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgStrokeColor
            setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC))
        }
        // Gradient runs horizontally across the measured width; at construction that width is
        // still 0, so onLayout calls this again once the size is known.
        val shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f,
            bgLinearColors[0], bgLinearColors[1], Shader.TileMode.CLAMP)
        arrowPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            setShader(shader)
        }
        fillPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            setShader(shader)
        }
    }

    /**
     * The arrow square is centred on the content edge and then pushed inward by twice the corner
     * radius. Example, LEFT with arrowWidth 20, arrowRadius 2, contentRect.left 12 and
     * measuredHeight 60: top = 20, left = 12 - 10 + 4 = 6, right = 26, bottom = 40.
     */
    fun updateArrowRect() {
        val cornerDiff = 2 * arrowRadius
        when (arrowDirection) {
            ArrowDirection.LEFT -> {
                val left = contentRect.left
                // getArrowPositionOffset shifts the arrow along the edge away from the centred
                // position; 0 keeps it centred.
                val top = (measuredHeight - arrowWidth) / 2f + getArrowPositionOffset()
                arrowRect.left = left - arrowHeight + cornerDiff
                arrowRect.top = top
                arrowRect.right = left + arrowHeight + cornerDiff
                arrowRect.bottom = top + arrowWidth
            }
            ArrowDirection.RIGHT -> {
                val right = contentRect.right
                val top = (measuredHeight - arrowWidth) / 2f + getArrowPositionOffset()
                arrowRect.left = right - arrowHeight - cornerDiff
                arrowRect.top = top
                arrowRect.right = right + arrowHeight - cornerDiff
                arrowRect.bottom = top + arrowWidth
            }
            ArrowDirection.UP -> {
                val left = (measuredWidth - arrowWidth) / 2f + getArrowPositionOffset()
                val top = contentRect.top
                arrowRect.left = left
                arrowRect.top = top - arrowHeight + cornerDiff
                arrowRect.right = left + arrowWidth
                arrowRect.bottom = top + arrowHeight + cornerDiff
            }
            ArrowDirection.DOWN -> {
                val left = (measuredWidth - arrowWidth) / 2f + getArrowPositionOffset()
                val bottom = contentRect.bottom
                arrowRect.left = left
                arrowRect.top = bottom - arrowHeight - cornerDiff
                arrowRect.right = left + arrowWidth
                arrowRect.bottom = bottom + arrowHeight - cornerDiff
            }
        }
        // Grows the arrow square by the stroke width on every side, so its drawing forms the
        // arrow's outline ring.
        arrowStrokeRect.left = arrowRect.left - bgStrokeWidth
        arrowStrokeRect.top = arrowRect.top - bgStrokeWidth
        arrowStrokeRect.right = arrowRect.right + bgStrokeWidth
        arrowStrokeRect.bottom = arrowRect.bottom + bgStrokeWidth
    }

    fun updateContentRect() {
        // paddingRect is the view minus the arrow slots; contentRect is further inset by the
        // stroke width. Example: width 200, LEFT arrow slot 10, stroke 2 gives paddingRect 10..200
        // and contentRect 12..198.
        paddingRect.left = paddingValues[0].toFloat()
        paddingRect.top = paddingValues[1].toFloat()
        paddingRect.right = (measuredWidth - paddingValues[2]).toFloat()
        paddingRect.bottom = (measuredHeight - paddingValues[3]).toFloat()
        contentRect.left = paddingRect.left + bgStrokeWidth
        contentRect.top = paddingRect.top + bgStrokeWidth
        contentRect.right = paddingRect.right - bgStrokeWidth
        contentRect.bottom = paddingRect.bottom - bgStrokeWidth
    }

    /**
     * Adds the arrow slot and stroke width to the caller's padding so the text stays inside the
     * content box; the float sum is truncated toward zero by toInt.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        setPadding(
            (left + paddingValues[0] + bgStrokeWidth).toInt(),
            (top + paddingValues[1] + bgStrokeWidth).toInt(),
            (right + paddingValues[2] + bgStrokeWidth).toInt(),
            (bottom + paddingValues[3] + bgStrokeWidth).toInt()
        )
    }

    public override fun onDraw(canvas: Canvas) {
        canvas?.let {
            // 绘制背景描边
            if (bgStrokeWidth > 0f) {
                // Filled with the stroke colour; the content box drawn later covers all but a ring
                // of bgStrokeWidth around it.
                canvas.drawRoundRect(paddingRect, contentRadius, contentRadius, bgPaint)
            }
            // 绘制小箭头
            canvas.save()
            // Rotates about the arrow square's centre so the square is drawn as a diamond whose
            // outer half pokes past the content edge.
            canvas.rotate(45f, arrowRect.left + (arrowRect.right - arrowRect.left) / 2,
                arrowRect.top + (arrowRect.bottom - arrowRect.top) / 2)
            // 绘制箭头描边
            if (bgStrokeWidth > 0) {
                // clearPaint uses SRC mode, so the stroke colour replaces whatever pixels are
                // already there instead of blending with them.
                canvas.drawRoundRect(arrowStrokeRect, arrowRadius, arrowRadius, clearPaint)
            }
            // 绘制箭头
            canvas.drawRoundRect(arrowRect, arrowRadius, arrowRadius, arrowPaint)
            // Restores the unrotated canvas before the content box, which is drawn last so it
            // hides the inner half of the arrow diamond.
            canvas.restore()
            // 绘制气泡
            canvas.drawRoundRect(contentRect, contentRadius, contentRadius, arrowPaint)
            Log.i(logTag, "onDraw:" +
                    "${bgStrokeWidth} " +
                    "${measuredWidth} " +
                    "${measuredHeight} " +
                    "${contentRect.left} " +
                    "${paddingRect.left} " +
                    "${contentRect.right} " +
                    "${paddingRect.right}")
        }
        // Text is drawn after the bubble so it appears on top.
        super.onDraw(canvas)
    }

    abstract fun getArrowDirection(): ArrowDirection
    abstract fun getArrowRadius(): Float
    abstract fun getArrowWidth(): Float
    abstract fun getBgLinearColor(): IntArray
    abstract fun getBgStrokeColor(): Int
    abstract fun getBgStrokeWidth(): Float
    abstract fun getContentPadding(): IntArray
    abstract fun getContentRadius(): Float

    /**
     * Subclasses override this to move the arrow along its edge, in pixels.
     */
    open fun getArrowPositionOffset(): Float {
        return 0f
    }

    /**
     * Rectangles and the gradient are only recomputed when the bounds change. updateContentRect
     * must come before updateArrowRect, because the arrow position is computed from contentRect.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!changed) {
            return
        } else {
            Log.i(logTag, "onLayout:${measuredWidth} ${measuredHeight}")
            initPaints()
            updateContentRect()
            updateArrowRect()
        }
    }

    /**
     * Only stores the value; it is used the next time onDraw runs.
     */
    fun setContentRadius(radius: Float) {
        contentRadius = radius
    }

    @Deprecated(
        message = "use setContentPadding() instead",
        replaceWith = ReplaceWith("setContentPadding(left, top, right, bottom)")
    )
    /**
     * Passes straight through to TextView; setContentPadding relies on this to apply the padding
     * it computes.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
    }
}
