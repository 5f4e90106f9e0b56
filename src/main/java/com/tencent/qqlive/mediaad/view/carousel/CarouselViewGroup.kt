/*
 * Lets children measure past the space the parent offers: each child spec is built the usual way
 * from padding, margins and used space, then any AT_MOST cap is lifted.
 */
package com.tencent.qqlive.mediaad.view.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class CarouselViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        val layoutParams = child.layoutParams as MarginLayoutParams
        var childWidthMeasureSpec = getChildMeasureSpec(
            parentWidthMeasureSpec,
            paddingLeft + paddingRight + layoutParams.leftMargin + layoutParams.rightMargin + widthUsed,
            layoutParams.width
        )
        // Example: parent AT_MOST 400px, 40px of padding and margins, WRAP_CONTENT child gives
        // AT_MOST 360px; a fixed 100px child gets EXACTLY 100px.
        var childHeightMeasureSpec = getChildMeasureSpec(
            parentHeightMeasureSpec, paddingTop + paddingBottom
                    + layoutParams.topMargin + layoutParams.bottomMargin + heightUsed, layoutParams.height
        )
        //求出width和height后，放开AT_MOST的大小限制，不让子视图按照指定的宽高进行测量。
        childWidthMeasureSpec = unlimitedSizeMeasureSpec(childWidthMeasureSpec)
        childHeightMeasureSpec = unlimitedSizeMeasureSpec(childHeightMeasureSpec)
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    private fun unlimitedSizeMeasureSpec(measureSpec: Int): Int {
        var measureSpecNew = measureSpec
        val mode = MeasureSpec.getMode(measureSpecNew)
        if (mode == MeasureSpec.AT_MOST) {
            // Keeps AT_MOST but swaps the parent-derived size for this constant, so the 360px
            // limit above no longer applies; EXACTLY and UNSPECIFIED specs pass through unchanged.
            measureSpecNew = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST)
        }
        return measureSpecNew
    }
}
