/*
 * A list cell for one item that is still downloading, with a poster on the left and title,
 * subtitle, status text and progress bar on the right, all wrapped in a checkable container for
 * edit mode. buildView creates the container from the two inflated halves, and onViewCreated then
 * finds the child views inside its root. bindState subscribes each of those views to one field of
 * a DownloadingLiveUiState, so later state changes redraw the cell. The lateinit views are only
 * assigned in onViewCreated, so bindState needs it to have run first.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.qqlive.utils.ColorUtils
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.panel.ui.container.CheckableLeftRightContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.control.DownloadProgressView
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingLiveUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingStatus
import com.tencent.submarine.business.offlinedownload.utils.dp
import com.tencent.submarine.business.offlinedownload.utils.observe
import com.tencent.submarine.business.offlinedownload.utils.setNullableText
import com.tencent.submarine.font.core.FontHelper

class DownloadingCell(context: Context) : BaseDownloadCell<LinearLayout>(context) {

    private lateinit var iconView: ImageView
    private lateinit var container: CheckableLeftRightContainer
    private lateinit var titleTextView: TextView
    private lateinit var subTitleTextView: TextView
    private lateinit var downloadStatusTextView: TextView
    private lateinit var progressView: DownloadProgressView
    private lateinit var imageView: TXImageView
    private lateinit var maskBg: View

    /**
     * Lazy, so the colour is only resolved the first time downloadTextActive emits.
     */
    private val redColor by lazy { ColorUtils.getColor(R.color.color_EA3323) }
    private val greyColor by lazy { ColorUtils.getColor(R.color.white_60) }

    /**
     * Kotlin runs initializers in declaration order, so the lazy colour delegates above already
     * exist when this runs.
     */
    init {
        initView()
    }

    override fun buildView(): LinearLayout {
        // Inflated with no parent, so the layouts are not attached here and the container decides
        // where they go.
        val leftView = LayoutInflater.from(context).inflate(R.layout.image_downloading_status_info_poster, null)
        val rightView = LayoutInflater.from(context).inflate(R.layout.downloading_progress_info, null)
        container = CheckableLeftRightContainer(context, leftView, rightView)

        // The container's view becomes the cell root, which is why onViewCreated can find views
        // from both halves under it.
        return container.view
    }

    override fun onViewCreated(root: LinearLayout) {
        // Skipped when the container has no content view.
        container.contentView?.background = root.context.getDrawable(R.drawable.shape_212224_radius_6_background)
        // The !! throws at once if an ID is missing from both inflated layouts.
        imageView = root.findViewById(R.id.image_view)!!
        maskBg = root.findViewById(R.id.mask_bg)!!
        iconView = root.findViewById(R.id.icon_image)!!
        titleTextView = root.findViewById(R.id.title_tv)!!
        subTitleTextView = root.findViewById(R.id.sub_title_tv)!!
        downloadStatusTextView = root.findViewById(R.id.download_status_tv)!!
        progressView = root.findViewById(R.id.progress)!!

        // If the font cannot be loaded, the title keeps its default typeface.
        val font = FontHelper.get().getTypeface(FontHelper.FontName.FZCYSJW)
        font?.let {
            titleTextView.typeface = it
        }
    }

    fun bindState(state: DownloadingLiveUiState) {
        state.imageUrl.observe(this) {
            TXImageViewUtil.updateImageView(imageView, it)
        }
        state.mainTitle.observe(this) { title ->
            titleTextView.setNullableText(title)
            // Without a title the progress bar sits flush at the bottom
            progressView.layoutParams?.let {
                // Other layout param types have no margins, so the margin is left unchanged for
                // them.
                if (it is ViewGroup.MarginLayoutParams) {
                    // For example, a null or empty title gives a 0dp margin, and a title such as
                    // "Ep 1" gives 2dp.
                    val bottomMargin = if (title.isNullOrEmpty()) 0.dp else 2.dp
                    it.bottomMargin = bottomMargin
                    // Editing the params object in place does not re-measure the view, so a layout
                    // pass is asked for here.
                    progressView.requestLayout()
                }
            }
        }
        state.subTitle.observe(this) { subTitle ->
            subTitleTextView.setNullableText(subTitle)
        }
        state.progress.observe(this) { progress ->
            progressView.progress = progress
        }
        state.progressActive.observe(this) {
            progressView.isActive = it
        }
        state.downloadText.observe(this) {
            downloadStatusTextView.text = it
        }
        // Red marks the active state, and every other state gets the grey colour.
        state.downloadTextActive.observe(this) { active ->
            if (active) {
                downloadStatusTextView.setTextColor(redColor)
            } else {
                downloadStatusTextView.setTextColor(greyColor)
            }
        }
        // Any status outside these three leaves whatever icon was last set.
        state.status.observe(this) {
            when (it) {
                DownloadingStatus.Downloading -> {
                    iconView.setImageResource(R.drawable.downloading_icon)
                }

                DownloadingStatus.Waiting -> {
                    iconView.setImageResource(R.drawable.download_waitting_icon)
                }

                DownloadingStatus.Pause -> {
                    iconView.setImageResource(R.drawable.download_pause_icon)
                }

                else -> {

                }
            }
        }
    }

    /**
     * Edit state is handled entirely by the container, which owns the check UI.
     */
    override fun setCheckState(editStatus: EditStatus) {
        container.setCheckState(editStatus)
    }
}
