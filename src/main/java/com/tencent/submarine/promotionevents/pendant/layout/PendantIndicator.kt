/*
 * A row of LotteryIndicatorDot views with one highlighted dot. indicatorCount rebuilds the row.
 * currIndex moves the highlight, switching the old dot off and the new one on.
 */
package com.tencent.submarine.promotionevents.pendant.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tencent.submarine.basic.basicapi.helper.UIUtils
import com.tencent.submarine.promotionevents.R

class PendantIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val llContainer: LinearLayout

    private val dotIndicatorHeight = UIUtils.dip2px(context, 6f)
    private val dotIndicatorMargin = UIUtils.dip2px(context, 4f)

    /**
     * indicatorCount is still 0 here, so the first initChildren adds no dots.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pendant_indicator, this)
        llContainer = findViewById<LinearLayout>(R.id.ll_container)!!
        initChildren()
    }

    /**
     * Zero or negative values are ignored, so the row can never be emptied through this setter.
     */
    var indicatorCount = 0
        set(value) {
            if (value > 0) {
                field = value
                initChildren()
            }
        }

    /**
     * Out-of-range indices are dropped without effect. For example, with 4 dots, moving from 1 to
     * 3 deactivates dot 1 and activates dot 3.
     */
    var currIndex = 0
        set(value) {
            if (value !in 0 until indicatorCount) {
                return
            }
            if (field != value) {
                (llContainer.getChildAt(field) as? LotteryIndicatorDot)?.dotActive = false
            }
            field = value
            (llContainer.getChildAt(value) as LotteryIndicatorDot).dotActive = true

        }

    /**
     * Removes and recreates every dot, each 6dp square with a 4dp start gap except the first.
     */
    private fun initChildren() {
        llContainer.removeAllViews()
        val count = indicatorCount
        for (index in 0 until count) {
            val indicator = LotteryIndicatorDot(context)
            val params = ViewGroup.MarginLayoutParams(dotIndicatorHeight.toInt(), dotIndicatorHeight.toInt())
            if (index != 0) {
                params.marginStart = dotIndicatorMargin.toInt()
            }
            llContainer.addView(indicator, params)
        }

        // The current index survives a rebuild. With count 5 and index 2, setting count 3
        // re-highlights dot 2. Setting count 2 highlights none, but currIndex stays 2.
        val count1 = indicatorCount
        val index1 = currIndex
        if (index1 in 0 until count1) {
            (llContainer.getChildAt(index1) as LotteryIndicatorDot).dotActive = true
        }
        llContainer.requestLayout()
    }
}
