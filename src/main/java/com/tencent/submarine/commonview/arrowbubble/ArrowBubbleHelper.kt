/*
 * Paints a rounded, gradient-filled bubble with an optional stroke and a small pointer on one
 * side, for a host view described by an IArrowBubble. init reads the settings, reserves room for
 * the pointer and stroke in the view padding, and switches the view to a software layer. onLayout
 * must run after measurement to rebuild the gradient and compute the rectangles from the measured
 * size. onDraw then paints the body stroke, the pointer and the body, in that order. The pointer
 * is a rounded rectangle rotated 45 degrees about its centre, so part of the resulting diamond
 * sticks out past the body edge.
 */
package com.tencent.submarine.commonview.arrowbubble

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.Log
import android.view.View

/**
 * 将箭头气泡背景的逻辑抽出来，提供一些公用的设置和参数
 */
class ArrowBubbleHelper(private val view: View, private val iArrowBubble: IArrowBubble) {

    companion object {
        const val TAG = "ArrowBubble"
    }

    private val bgPaint = Paint()
    private var bgRect = RectF()
    /**
     * This radius is used for both the body and its stroke, and setContentRadius can change it
     * after construction.
     */
    private var bgRadius = iArrowBubble.getContentRadius()
    private var bgLinearColor = iArrowBubble.getBgLinearColor()

    /** 背景描边画笔 */
    private val bgStrokePaint = Paint()

    private var bgStrokeRect = RectF()
    /**
     * A width of zero skips both stroke passes in onDraw. The same width is added to the view
     * padding and used to inset bgRect from bgStrokeRect.
     */
    private var bgStrokeWidth = iArrowBubble.getBgStrokeWidth()
    private var bgStrokeColor = iArrowBubble.getBgStrokeColor()

    /** 小尖角 */
    private val arrowPaint = Paint()

    /** 小尖角的描边 */
    private val arrowStrokePaint = Paint()
    private val arrowRect = RectF()
    private val arrowStrokeRect = RectF()
    private val arrowRadius = iArrowBubble.getArrowRadius()
    private var arrowDirection = iArrowBubble.getArrowDirection()
    private var arrowWidth = iArrowBubble.getArrowWidth()

    /** 小尖角高度，默认为宽度的一半 */
    private var arrowHeight = iArrowBubble.getArrowWidth() / 2

    /** 四个方向为小尖角预留的padding，按方向序号索引 */
    private var arrowPadding = intArrayOf(0, 0, 0, 0)

    /**
     * Both stroke paints use one solid colour, while the body and pointer share one gradient
     * spanning the measured width. Before measurement that width is usually zero, which is why
     * onLayout calls this again.
     */
    private fun initPaints() {
        bgStrokePaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgStrokeColor
        }

        arrowStrokePaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            color = bgStrokeColor
            // SRC mode makes the pointer stroke replace the pixels it covers instead of blending
            // with them.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }

        // 背景和小尖角共用的水平线性渐变
        val bgGradient = LinearGradient(
            0f,
            0f,
            view.measuredWidth.toFloat(),
            0f,
            bgLinearColor.get(0),
            bgLinearColor.get(1),
            Shader.TileMode.CLAMP,
        )

        // The gradient takes the first two entries of getBgLinearColor, so that list needs at
        // least two. SRC mode lets the body, drawn last, overwrite the inner part of the pointer.
        bgPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            shader = bgGradient
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }

        arrowPaint.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
            shader = bgGradient
        }
    }

    /**
     * 计算小尖角的矩形：沿箭头方向贴在背景边缘，并按圆角偏移；
     * 描边矩形在小尖角矩形的基础上向外扩出描边宽度
     */
    private fun prepareArrowRect() {
        // Each case centres the pointer on its side, shifts it by getArrowPositionOffset, and
        // moves it gap toward the body. Example for LEFT with bgRect.left 10, arrowHeight 8 and
        // arrowRadius 2: gap is 4, so arrowRect spans x 6 to 22 and its centre lies 4 px inside
        // the body edge.
        val gap = arrowRadius * 2
        when (arrowDirection) {
            ArrowBubbleDirection.LEFT -> {
                val left = bgRect.left
                // The pointer is centred on the view's full height, not on bgRect.
                val top = (view.measuredHeight - arrowWidth) / 2f + iArrowBubble.getArrowPositionOffset()
                arrowRect.apply {
                    this.left = left - arrowHeight + gap
                    this.top = top
                    right = left + arrowHeight + gap
                    bottom = top + arrowWidth
                }
            }
            ArrowBubbleDirection.UP -> {
                val left = (view.measuredWidth - arrowWidth) / 2f + iArrowBubble.getArrowPositionOffset()
                val top = bgRect.top
                arrowRect.apply {
                    this.left = left
                    this.top = top - arrowHeight + gap
                    right = left + arrowWidth
                    bottom = top + arrowHeight + gap
                }
            }
            // This mirrors LEFT: gap is subtracted here so the pointer again moves into the body.
            ArrowBubbleDirection.RIGHT -> {
                val right = bgRect.right
                val top = (view.measuredHeight - arrowWidth) / 2f + iArrowBubble.getArrowPositionOffset()
                arrowRect.apply {
                    left = right - arrowHeight - gap
                    this.top = top
                    this.right = right + arrowHeight - gap
                    bottom = top + arrowWidth
                }
            }
            ArrowBubbleDirection.DOWN -> {
                val left = (view.measuredWidth - arrowWidth) / 2f + iArrowBubble.getArrowPositionOffset()
                val bottom = bgRect.bottom
                arrowRect.apply {
                    this.left = left
                    top = bottom - arrowHeight - gap
                    right = left + arrowWidth
                    this.bottom = bottom + arrowHeight - gap
                }
            }
        }

        // The stroke rectangle grows by bgStrokeWidth on every side, so after rotation it shows as
        // a border of that width around the pointer.
        arrowStrokeRect.apply {
            left = arrowRect.left - bgStrokeWidth
            top = arrowRect.top - bgStrokeWidth
            right = arrowRect.right + bgStrokeWidth
            bottom = arrowRect.bottom + bgStrokeWidth
        }
    }

    /**
     * Example: a 200 x 100 view with a LEFT pointer of height 8 and a stroke of 2 gives
     * bgStrokeRect 8,0,200,100 and bgRect 10,2,198,98.
     */
    private fun prepareBackgroundRect() {
        // 背景矩形依赖描边矩形，需先计算描边矩形
        bgStrokeRect.apply {
            this.left = arrowPadding[0].toFloat()
            this.top = arrowPadding[1].toFloat()
            this.right = (view.measuredWidth - arrowPadding[2]).toFloat()
            this.bottom = (view.measuredHeight - arrowPadding[3]).toFloat()
        }
        bgRect.apply {
            this.left = bgStrokeRect.left + bgStrokeWidth
            this.top = bgStrokeRect.top + bgStrokeWidth
            this.right = bgStrokeRect.right - bgStrokeWidth
            this.bottom = bgStrokeRect.bottom - bgStrokeWidth
        }
    }

    /**
     * initArrow must come before setContentPadding, because it fills the arrowPadding entry that
     * setContentPadding adds to the view padding.
     */
    fun init() {
        // 初始化画笔
        initPaints()

        // 初始化箭头
        initArrow(arrowDirection, arrowWidth, arrowHeight)

        // 初始化内容居内距
        setContentPadding(
            iArrowBubble.getContentPadding()[0],
            iArrowBubble.getContentPadding()[1],
            iArrowBubble.getContentPadding()[2],
            iArrowBubble.getContentPadding()[3],
        )

        // 设置背景圆角
        setContentRadius(bgRadius)

        // 使用软件绘制层
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     *  初始化箭头
     *
     *  @param arrowDirection 箭头方向
     */
    fun initArrow(
        arrowDirection: ArrowBubbleDirection,
        arrowWidth: Float,
        arrowHeight: Float,
    ) {
        this.arrowDirection = arrowDirection
        this.arrowWidth = arrowWidth
        this.arrowHeight = arrowHeight
        // toInt truncates, so a height of 7.6 reserves 7 px. Entries for the other sides are left
        // as they are.
        arrowPadding[arrowDirection.ordinal] = arrowHeight.toInt()
    }

    /**
     * Draws from the rectangles computed in onLayout, which stay all zero until that has run.
     */
    fun onDraw(canvas: Canvas?) {
        canvas ?: return

        // 背景绘制
        if (bgStrokeWidth > 0) {
            // 绘制背景的描边
            canvas.drawRoundRect(
                bgStrokeRect,
                bgRadius,
                bgRadius,
                bgStrokePaint,
            )
        }

        // 矩形旋转45度成菱形
        canvas.save()
        // The rotation is about the pointer rectangle's centre, so the square turns into a diamond
        // in place. save and restore keep the later body draw unrotated.
        canvas.rotate(45.0f, arrowRect.left + (arrowRect.right - arrowRect.left) / 2, arrowRect.top + (arrowRect.bottom - arrowRect.top) / 2)

        // 绘制小尖角的描边
        if (bgStrokeWidth > 0) {
            canvas.drawRoundRect(arrowStrokeRect, arrowRadius, arrowRadius, arrowStrokePaint)
        }

        // 绘制小尖角
        canvas.drawRoundRect(arrowRect, arrowRadius, arrowRadius, arrowPaint)
        canvas.restore()

        // 背景自身圆角
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint)

        Log.i(
            TAG,
            "onDraw: $bgStrokeWidth ${view.measuredWidth} ${view.measuredHeight} ${bgRect.left} ${bgStrokeRect.left} ${bgRect.right} ${bgStrokeRect.right}",
        )
    }

    /**
     * Paints come first so the gradient matches the new width. The background follows, since
     * prepareArrowRect reads the edges of bgRect.
     */
    fun onLayout() {
        // 按测量后的宽度重建画笔渐变
        initPaints()

        // 准备背景矩形
        prepareBackgroundRect()

        // 准备计算小尖角
        prepareArrowRect()
    }

    /**
     * 设置内容padding，叠加小尖角方向预留的padding和描边宽度
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Example: left content padding 12, a LEFT pointer of height 8 and a stroke of 2 give a
        // left view padding of 22. A fractional stroke width is truncated by toInt after the sum
        // is taken.
        view.setPadding(
            (left + arrowPadding[0] + bgStrokeWidth).toInt(),
            (top + arrowPadding[1] + bgStrokeWidth).toInt(),
            (right + arrowPadding[2] + bgStrokeWidth).toInt(),
            (bottom + arrowPadding[3] + bgStrokeWidth).toInt(),
        )
    }

    /**
     *  设置内容的圆角，包括背景区域的圆角
     *
     *  @param radius 内容圆角半径
     *
     */
    fun setContentRadius(radius: Float) {
        // Only stores the radius, which takes effect on the next onDraw. The pointer keeps using
        // arrowRadius.
        bgRadius = radius
    }
}
