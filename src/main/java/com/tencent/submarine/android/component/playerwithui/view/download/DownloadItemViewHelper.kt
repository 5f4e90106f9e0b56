/*
 * Applies a download item's state to three views that the caller supplies. The icon follows the
 * download state, the title colour depends on both the playing flag and the state, and the click
 * listener goes on the container view. Because it implements IDownloadChoiceItemView, item code
 * can drive it without holding the views itself.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.bean.VideoDownloadState

class DownloadItemViewHelper constructor(
    private val containerView: View,
    private val titleView: TextView,
    private val selectIcon: ImageView
) : IDownloadChoiceItemView {

    /**
     * Playing is checked first, so a playing item that is also DISABLE still gets color_EA3323,
     * not white_50.
     */
    private fun getTitleColor(playing: Boolean, state: VideoDownloadState): Int {
        return when {
            (playing) -> ColorUtils.getColor(R.color.color_EA3323)
            (VideoDownloadState.DISABLE == state) -> ColorUtils.getColor(R.color.white_50)
            else -> ColorUtils.getColor(R.color.white)
        }
    }

    override fun setItemClickListener(onClickListener: View.OnClickListener?) {
        containerView.setOnClickListener(onClickListener)
    }

    override fun setState(playing: Boolean, state: VideoDownloadState) {
        // DISABLE, and any other state not listed here, gets the transparent drawable, which hides
        // the icon.
        when (state) {
            VideoDownloadState.SELECTED -> selectIcon.setImageResource(R.drawable.icon_download_selected)
            VideoDownloadState.UNSELECTED -> selectIcon.setImageResource(R.drawable.icon_download_no_select)
            VideoDownloadState.DOWNLOADING -> selectIcon.setImageResource(R.drawable.icon_download_ing)
            VideoDownloadState.FINISHED -> selectIcon.setImageResource(R.drawable.icon_download_finish)
            VideoDownloadState.ERROR -> selectIcon.setImageResource(R.drawable.icon_download_error)
            else -> selectIcon.setImageResource(R.drawable.transparent)
        }
        // The colour is set on every call, so a state change also refreshes the title colour.
        titleView.setTextColor(getTitleColor(playing, state))
    }

    /**
     * Only thirdTitle is shown; title and subTitle are ignored. A null thirdTitle shows empty
     * text.
     */
    override fun setTitle(title: String?, subTitle: String?, thirdTitle: String?) {
        titleView.text = thirdTitle
    }
}
