/*
 * Draws one tab as a fixed-height, centred text. doSelect switches its colour and background
 * between the selected and unselected looks. The click listener passed in is attached once, at
 * construction, and the adapter updates it on each bind.
 */
package com.tencent.submarine.business.videohub.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.business.videohub.R

/**
 * 每个item的tab布局
 */
@SuppressLint("AppCompatCustomView", "ViewConstructor")
class FilterTabView(
    context: Context,
    val filterTabClickListener: FilterTabClickListener
) : TextView(context) {

    init {
        // The dimensions come from resources and are cut to whole pixels by toInt.
        height = resources.getDimension(R.dimen.d32).toInt()
        gravity = Gravity.CENTER
        val d16 = resources.getDimension(R.dimen.d16).toInt()
        setPadding(d16, 0, d16, 0)
        setOnClickListener(filterTabClickListener)
    }

    private fun selectText(select: Boolean) {
        setTextColor(
            ColorUtils.getColor(
                if (select) {
                    R.color.color_EA3323
                } else {
                    R.color.white_95
                }
            )
        )
    }

    /**
     * 给ui进行选中或未选中
     */
    fun doSelect(select: Boolean) {
        selectText(select)
        // The unselected state sets a transparent colour as the background, so a recycled view
        // loses the selected drawable.
        setBackgroundResource(
            if (select) {
                R.drawable.bg_videohub_tab
            } else {
                R.color.transparent
            }
        )
    }
}
