/*
 * Builds a row with an inflated icon on the left and a fixed white text label on the right. It
 * uses the same rounded background drawable as the common cell. It extends CellBaseContainer
 * directly, so it has observer tracking but no check state or edit-status binding.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.item

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.panel.ui.container.LeftVariableRightContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.CellBaseContainer
import com.tencent.submarine.business.offlinedownload.utils.dp

class DownloadMoreCell(context: Context) : CellBaseContainer<LinearLayout>(context) {
    private lateinit var container: LeftVariableRightContainer

    init {
        initView()
    }

    override fun buildView(): LinearLayout {
        val leftView = LayoutInflater.from(context).inflate(R.layout.add_icon_poster, null)
        val textView = TextView(context).apply {
            // The size is set in pixels from the dp conversion, so unlike an sp size it does not
            // follow the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.dp.toFloat())
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(15.dp, 0, 0, 0)
            text = "下载更多集数"
            setTextColor(ColorUtils.getColor(R.color.white))
        }
        container = LeftVariableRightContainer(context, leftView, textView)
        return container.view as LinearLayout
    }

    override fun onViewCreated(root: LinearLayout) {
        // The background goes on the whole root, whereas the common cell sets it on the
        // container's content view.
        root.background = root.context.getDrawable(R.drawable.shape_212224_radius_6_background)
    }
}
