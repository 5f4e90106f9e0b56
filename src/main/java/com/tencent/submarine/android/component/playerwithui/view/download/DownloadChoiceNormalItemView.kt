/*
 * A row-shaped download-choice item inflated from item_download_normal, whose inner ll_normal
 * container is sized itemWidth by itemHeight. The height comes from the width through heightRatio,
 * except on the quarter player panel, where a fixed dimension replaces it. As with the grid tile,
 * clicks, state and titles go through a DownloadItemViewHelper built over this view, its title and
 * its icon.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater

class DownloadChoiceNormalItemView(context: Context, private val itemWidth: Int) :
        FrameLayout(context), IDownloadChoiceItemView {

    private var itemView: LinearLayout
    private var itemHeight = 0
    private var titleView: TextView
    private var selectIcon: ImageView
    private var downloadItemViewHelper: DownloadItemViewHelper

    init {
        // Float division then truncation: for example, an itemWidth of 620 gives 620 / 6.2 = 100
        // px.
        itemHeight = (itemWidth / heightRatio).toInt()
        if (PlayerPanelTab.isQuarterPlayerPanel()) {
            // On the quarter panel the height no longer follows the width, so rows keep one fixed
            // height.
            itemHeight = resources.getDimensionPixelSize(R.dimen.d50)
        }
        BasicInflater(context).inflate(R.layout.item_download_normal, this)
        // The layout must contain iv_select, tv_title and ll_normal, or the !! throws during
        // construction.
        selectIcon = findViewById(R.id.iv_select)!!
        titleView = findViewById(R.id.tv_title)!!
        itemView = findViewById(R.id.ll_normal)!!
        itemView.layoutParams = LayoutParams(itemWidth, itemHeight)

        downloadItemViewHelper = DownloadItemViewHelper(this, titleView, selectIcon)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reports the computed size regardless of the parent's measure specs, matching the size
        // given to ll_normal.
        setMeasuredDimension(itemWidth, itemHeight)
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
        /**
         * Ratio of width to height used to derive itemHeight.
         */
        const val heightRatio = 6.2f
    }
}
