/*
 * TextView counterpart of the bubble container. It passes itself to an ArrowBubbleHelper as both
 * view and style, initialises the helper during construction, and runs the helper's drawing before
 * the text is drawn, so the text is painted over whatever the helper draws.
 */
package com.tencent.submarine.commonview.arrowbubble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView

/**
 * 封装好的TextView base基类
 *
 */
@SuppressLint("AppCompatCustomView")
abstract class ArrowBubbleTextView : TextView, IArrowBubble {
    private val arrowBubbleHelper by lazy {
        ArrowBubbleHelper(this, this)
    }

    /**
     * Delegates with null attributes and, through the default value, defStyleAttr 0.
     */
    constructor(context: Context?) : this(context, null)

    /**
     * JvmOverloads also exposes a (Context, AttributeSet) constructor to Java callers and XML
     * inflation.
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        arrowBubbleHelper.init()
    }

    override fun onDraw(canvas: Canvas) {
        arrowBubbleHelper.onDraw(canvas)

        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!changed) {
            return
        }

        Log.i(TAG, "onLayout:$measuredWidth $measuredHeight")
        arrowBubbleHelper.onLayout()
    }

    @Deprecated(message = "use setContentPadding() instead",
                replaceWith = ReplaceWith("setContentPadding(left, top, right, bottom)"))
    /**
     * Behaves exactly like the platform setPadding; the override exists only to carry the
     * deprecation.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
    }

    companion object {
        const val TAG = "ArrowTextView"
    }
}
