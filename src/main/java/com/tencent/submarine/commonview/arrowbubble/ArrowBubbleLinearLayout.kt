/*
 * Base LinearLayout for arrow-bubble containers. Subclasses supply the bubble style through
 * IArrowBubble, and each instance hands itself to an ArrowBubbleHelper as both the view and the
 * style source. Every constructor initialises the helper and enables onDraw. The helper then draws
 * on each frame before the layout's own drawing, and it is laid out again only when the view's
 * bounds change.
 */
package com.tencent.submarine.commonview.arrowbubble

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout

/**
 * 封装好的LinearLayout base基类
 *
 */
abstract class ArrowBubbleLinearLayout : LinearLayout, IArrowBubble {
    private val arrowBubbleHelper by lazy {
        ArrowBubbleHelper(this, this)
    }

    constructor(context: Context) : super(context) {
        arrowBubbleHelper.init()
        // A ViewGroup normally skips onDraw; clearing this flag lets the helper draw.
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        arrowBubbleHelper.init()
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        arrowBubbleHelper.init()
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        arrowBubbleHelper.onDraw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Skipped when the bounds are unchanged, so the helper keeps its previous geometry.
        if (!changed) {
            return
        }

        Log.i(TAG, "onLayout:$measuredWidth $measuredHeight")
        arrowBubbleHelper.onLayout()
    }

    @Deprecated(message = "use setContentPadding() instead",
                replaceWith = ReplaceWith("setContentPadding(left, top, right, bottom)"))
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
    }

    companion object {
        const val TAG = "ArrowBubbleLinearLayout"
    }
}
