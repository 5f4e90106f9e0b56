/*
 * Draws a download-style button: a rounded outline, a fill clipped to the current percentage, and
 * centered text whose color splits at the same percentage. Stroke width, colors, corner radius and
 * text are read from XML attributes at construction, falling back to the companion defaults, and
 * initConfig then copies them into the paints. setProgress and the drawText setter only store
 * their value and invalidate. onDraw builds the shaders from those stored values on every frame.
 */
package com.tencent.qqlive.qadview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.tencent.qqlive.qadcore.R
import com.tencent.qqlive.utils.ColorUtils

open class ProgressTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private companion object {
        @Deprecated("控件静态属性统一使用R.attr定义的属性")
        private const val DEFAULT_STROKE_WIDTH = 2f

        @Deprecated("控件静态属性统一使用R.attr定义的属性")
        private const val DEFAULT_COLOR = "#EA3323"

        @Deprecated("控件静态属性统一使用R.attr定义的属性")
        private const val DEFAULT_CORNER = 84f

        @Deprecated("控件静态属性统一使用R.attr定义的属性")
        private const val DEFAULT_PROGRESS_COLOR = "#EA3323"

        @Deprecated("控件静态属性统一使用R.attr定义的属性")
        private const val DEFAULT_TEXT = "下载应用"
    }

    /*
        进度(百分比)
     */
    private var mProgress = 0

    /*
      宽度
     */
    private var mStrokeWidth = DEFAULT_STROKE_WIDTH

    /*
        背景描边颜色
     */
    private var mStrokeColor = Color.parseColor(DEFAULT_COLOR)

    /*
        进度条颜色
     */
    private var mProgressColor = Color.parseColor(DEFAULT_PROGRESS_COLOR)

    /*
        边角弧度
     */
    private var mCorners = DEFAULT_CORNER

    /*
        背景描边画笔
     */
    private val mStrokePaint = Paint()

    /*
        进度条画笔
     */
    private val mProgressPaint = Paint()

    /*
        文本内容
     */
    private var mText: String = ""

    /**
     * The setter recomputes the text's centered position before redrawing, because a new string
     * changes its measured width.
     */
    var drawText: String
        get() = mText
        set(value) {
            mText = value
            updateTextPaint()
            invalidate()
        }

    /*
        文本属性(X.Y)偏移信息
     */
    private var mTextWH = Pair(216f, 36f)

    /*
        进度渐变色
     */
    private var mGradientColors =
        intArrayOf(Color.parseColor(DEFAULT_PROGRESS_COLOR), Color.parseColor(DEFAULT_PROGRESS_COLOR))

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressTextView
        ).apply {
            mStrokeWidth =
                getDimension(R.styleable.ProgressTextView_progress_stroke_width, DEFAULT_STROKE_WIDTH)
            mStrokeColor =
                getColor(R.styleable.ProgressTextView_progress_stroke_color, Color.parseColor(DEFAULT_COLOR))
            mProgressColor =
                getColor(
                    R.styleable.ProgressTextView_progress_color,
                    Color.parseColor(DEFAULT_PROGRESS_COLOR)
                )
            mCorners =
                getDimension(R.styleable.ProgressTextView_corner_angle, DEFAULT_CORNER)
            mText =
                getString(R.styleable.ProgressTextView_default_text) ?: DEFAULT_TEXT
            recycle()
        }
        // This must run after the attributes are read, because the paints copy the fields at this
        // point and later field changes do not reach them.
        initConfig()
        // During construction measuredWidth and measuredHeight are still zero, so the text
        // position is computed in a posted task that runs later on the view's message queue.
        post {
            updateTextPaint()
            invalidate()
        }
    }

    /*
        绘制进度条
     */
    private fun drawProgress(canvas: Canvas) {
        canvas.save()
        // The gradient spans only the filled length, and both colors are mProgressColor, so the
        // fill shows as one solid color.
        mProgressPaint.shader = LinearGradient(
            0f,
            0f,
            (measuredWidth - mStrokeWidth) * (mProgress / 100f),
            0f,
            mGradientColors, null, Shader.TileMode.REPEAT
        )
        // 裁剪进度范围
        canvas.clipRect(
            RectF(
                mStrokeWidth / 2f,
                mStrokeWidth / 2f,
                (measuredWidth - mStrokeWidth) * (mProgress / 100f),
                measuredHeight - mStrokeWidth
            )
        )
        // 绘制圆角矩形
        canvas.drawRoundRect(
            RectF(
                mStrokeWidth / 2f,
                mStrokeWidth / 2f,
                (measuredWidth - mStrokeWidth),
                measuredHeight - mStrokeWidth
            ),
            mCorners,
            mCorners,
            mProgressPaint
        )
        // This restore drops the clip set above, so the text drawn next is not cut to the filled
        // area.
        canvas.restore()
    }

    /*
        绘制背景描边
     */
    private fun drawStroke(canvas: Canvas) {
        // The outline is inset by half the stroke width on the left and top, so the full stroke
        // line stays inside the view.
        canvas.drawRoundRect(
            RectF(
                mStrokeWidth / 2f,
                mStrokeWidth / 2f,
                (measuredWidth - mStrokeWidth),
                measuredHeight - mStrokeWidth
            ), mCorners, mCorners, mStrokePaint
        )
    }

    /*
        绘制文本内容
     */
    private fun drawText(canvas: Canvas) {
        // The text shader gives white up to the progress fraction and mProgressColor after it,
        // with a hard edge. At 40% the stops are 0, 0.4, 0.4 and 1.
        canvas.save()
        // 设置渐变颜色
        val shader = LinearGradient(
            0f, 0f, measuredWidth.toFloat(), 0f, intArrayOf(
                ColorUtils.getColor(R.color.white),
                ColorUtils.getColor(R.color.white),
                mProgressColor,
                mProgressColor
            ), floatArrayOf(0f, mProgress / 100f, mProgress / 100f, 1f), Shader.TileMode.CLAMP
        )
        // This writes to the TextView's own paint, so the shader stays on that paint after this
        // call.
        paint.shader = shader
        canvas.drawText(
            mText,
            mTextWH.first,
            mTextWH.second,
            paint
        )
        canvas.restore()
    }

    /*
        初始化画笔属性
     */
    private fun initConfig() {
        mStrokePaint.apply {
            isAntiAlias = true
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
            color = mStrokeColor
        }
        mProgressPaint.color = mProgressColor
        // Both gradient colors are the same, which keeps the LinearGradient in drawProgress a
        // solid fill.
        mGradientColors = intArrayOf(mProgressColor, mProgressColor)
    }

    /*
        根据文本内容及控件大小，计算文本X,Y坐标， 进行绘制
     */
    private fun updateTextPaint() {
        val fontMetrics = paint.fontMetrics
        // This gives the text baseline so the glyph box is centered vertically. With top -30,
        // bottom 8 and height 100, y is -8 + 19 + 50 = 61.
        val y =
            -fontMetrics.bottom + (fontMetrics.bottom - fontMetrics.top) / 2 + measuredHeight / 2
        // For example, a width of 200 and text 80 wide give x = 60.
        val x =
            (measuredWidth - paint.measureText(mText)) / 2
        mTextWH = Pair(x, y)
    }

    /**
     * The outline is drawn first, the fill over it, and the text last so it stays readable on top
     * of the fill.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStroke(canvas)
        drawProgress(canvas)
        drawText(canvas)
    }

    /**
     * 设置进度
     * @param progress 取值0-100
     */
    fun setProgress(progress: Int) {
        // The value is not clamped. It is divided by 100 both for the clip's right edge and for
        // the text color stop, so 50 on a view 200 wide with stroke 2 clips at 99.
        mProgress = progress
        invalidate()
    }
}
