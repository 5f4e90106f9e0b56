/*
 * Lays out a left view that takes all leftover width beside a right view whose fixed width is
 * derived from the display width.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.container

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.tencent.submarine.business.offlinedownload.utils.dp

class LeftVariableRightContainer(
    context: Context,
    private val leftView: View,
    private val rightView: View
) : BaseContainer<LinearLayout>(context) {

    private val itemFixedWidth: Double
        get() {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = windowManager.defaultDisplay.width
            // Subtracts 104.dp from the display width, halves the result, then takes 55% of it;
            // the getter recomputes this on every read.
            return (width - 104.dp) / 2 * 0.55
        }

    override fun buildView(): LinearLayout {
        return LinearLayout(context).apply {
            // A zero width with weight 1 makes the left view fill whatever width the right view
            // leaves.
            addView(leftView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            addView(rightView, LinearLayout.LayoutParams(itemFixedWidth.toInt(), LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }
}
