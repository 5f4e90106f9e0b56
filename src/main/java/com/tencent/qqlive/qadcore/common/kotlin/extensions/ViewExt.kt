/*
 * Changes chosen margins of a view in place, and leaves any side passed as null unchanged.
 */
package com.tencent.qqlive.qadcore.common.kotlin.extensions

import android.view.View
import android.view.ViewGroup

/**
 * 设置view的margin,提前判断LayoutParams类型
 */
fun View.setMarginsRelative(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    // If the layout params are null or not MarginLayoutParams, the cast gives null and the view is
    // left as it is.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    params?.let {
        it.marginStart = start ?: it.marginStart
        it.topMargin = top ?: it.topMargin
        it.marginEnd = end ?: it.marginEnd
        it.bottomMargin = bottom ?: it.bottomMargin
        // Assigning the params back makes the view take the new margins.
        layoutParams = it
    }
}
