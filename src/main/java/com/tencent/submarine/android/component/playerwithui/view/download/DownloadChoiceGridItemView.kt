/*
 * A square download-choice tile: a title TextView of itemWidth by itemWidth, with a selection icon
 * pinned to its bottom-end corner. The icon size, margin and text size shrink when the quarter
 * player panel is active at construction. Clicks, download state and titles are all handed to a
 * DownloadItemViewHelper built over this tile, its title and its icon, so the per-state visuals
 * come from that helper and not from this class.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState

class DownloadChoiceGridItemView(context: Context, private val itemWidth: Int) :
        FrameLayout(context), IDownloadChoiceItemView {

    private var titleView: TextView
    private var selectIcon: ImageView
    private var downloadItemViewHelper: DownloadItemViewHelper

    init {
        // Default sizes for the full panel; the quarter panel branch below replaces all three.
        var iconSize = resources.getDimension(R.dimen.d16).toInt()
        var iconMarginSize = resources.getDimension(R.dimen.d06).toInt()
        // Applied through the textSize property, so the value is read as sp, not as pixels.
        var titleTextSize = 26f

        if (PlayerPanelTab.isQuarterPlayerPanel()) {
            iconSize = resources.getDimension(R.dimen.d14).toInt()
            iconMarginSize = resources.getDimension(R.dimen.d04).toInt()
            titleTextSize = 20f
        }

        selectIcon = ImageView(context)
        var iconLayoutParams = LayoutParams(
                iconSize,
                iconSize
        )
        iconLayoutParams.apply {
            gravity = Gravity.END or Gravity.BOTTOM
            marginEnd = iconMarginSize
            bottomMargin = iconMarginSize
        }
        selectIcon.setImageResource(R.drawable.icon_download_no_select)
        selectIcon.layoutParams = iconLayoutParams

        titleView = TextView(context)
        titleView.setTextColor(ColorUtils.getColor(R.color.white))
        titleView.textSize = titleTextSize
        titleView.gravity = Gravity.CENTER
        titleView.background = context.getDrawable(R.drawable.shape_download_item_normal)
        // The title fills the whole square, so its background shape gives the tile its visible
        // bounds.
        var titleViewLayoutParams = LayoutParams(itemWidth, itemWidth)
        titleViewLayoutParams.apply {
            gravity = Gravity.CENTER
        }
        titleView.layoutParams = titleViewLayoutParams


        // FrameLayout draws children in add order, so where they overlap selectIcon is drawn over
        // titleView.
        addView(titleView)
        addView(selectIcon)

        // Built after both children are added, so the helper receives views that are already
        // attached to this tile.
        downloadItemViewHelper = DownloadItemViewHelper(this, titleView, selectIcon)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Always reports an itemWidth square, whatever the parent asks; super still runs first so
        // the children get measured.
        setMeasuredDimension(itemWidth, itemWidth)
    }

    override fun setItemClickListener(onClickListener: View.OnClickListener?) {
        downloadItemViewHelper.setItemClickListener(onClickListener)
    }

    override fun setState(playing: Boolean, state: VideoDownloadState) {
        downloadItemViewHelper.setState(playing, state)
    }

    override fun setTitle(title: String?, subTitle: String?, thirdTitle: String?) {
        downloadItemViewHelper.setTitle(title, subTitle, thirdTitle)
    }

    companion object {
        const val TAG = "DownloadItemGridView"
    }
}
