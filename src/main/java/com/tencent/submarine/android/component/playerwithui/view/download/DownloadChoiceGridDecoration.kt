/*
 * Item decoration for a grid where each cell takes the same share of the spacing, so all columns
 * end up the same width.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the download choice grid: spanCount columns share parentWidth with horizontalSpacing
 * between neighbouring columns and verticalSpacing between rows.
 */
class DownloadChoiceGridDecoration(
    private val spanCount: Int,
    private val parentWidth: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration(), IDownloadChoiceItemDecoration {

    override fun getItemWidth(): Int {
        // Integer division drops the remainder: parentWidth 1000, spanCount 3 and spacing 20 give
        // (1000 - 40) / 3 = 320.
        return (parentWidth - (spanCount - 1) * horizontalSpacing) / spanCount
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val column = position % spanCount
        // With spacing 20 and 3 columns, column 0 gets left 0 and right 14, column 1 gets 6 and 7,
        // and column 2 gets 13 and 0. Neighbouring right and left offsets always add up to 20.
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        // Only the first row gets no top gap.
        outRect.top = if (position >= spanCount) verticalSpacing else 0
    }
}
