/*
 * Computes per-item offsets for a grid RecyclerView. Items in the first row get headerPadding on
 * top and all other items get spacingVertical. Items in the last row get footerPadding below, and
 * horizontal spacing is split into halves between neighbouring columns.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.control

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.submarine.business.offlinedownload.utils.dp

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacingHorizontal: Int = 0,
    private val spacingVertical: Int = 0,
    private val headerPadding: Int = 0,
    private val footerPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // 获取当前位置position
        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter?.itemCount == null) return
        val itemCount = parent.adapter!!.itemCount
        // Sets no offsets for an empty adapter or a non-positive span count, which also keeps the
        // modulo below from dividing by zero.
        if (itemCount <= 0 || spanCount <= 0) return

        val spanCountLocal = spanCount
        // header or normal
        val top: Int = if (position < spanCountLocal) {
            headerPadding.dp
        } else {
            spacingVertical.dp
        }
        // footer or normal
        val itemCountUse =
            (if (itemCount % spanCountLocal > 0) itemCount / spanCountLocal + 1 else itemCount / spanCountLocal) * spanCountLocal
        val bottom =
            if (position + 1 > itemCountUse - spanCountLocal && position + 1 <= itemCountUse) footerPadding.dp else 0
        var left = 0
        var right = 0
        // The first column gets only a right half-gap and the last column only a left half-gap, so
        // the outer edges get no horizontal offset.
        if (position % spanCountLocal == 0) {
            if (spanCountLocal != 1) {
                right = (spacingHorizontal / 2f).dp
            }
        } else if ((position + 1) % spanCountLocal == 0) {
            left = (spacingHorizontal / 2f).dp
        } else {
            left = (spacingHorizontal / 2f).dp
            right = (spacingHorizontal / 2f).dp
        }
        outRect.set(left, top, right, bottom)
    }
}
