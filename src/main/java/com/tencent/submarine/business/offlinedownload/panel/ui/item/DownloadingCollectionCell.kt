package com.tencent.submarine.business.offlinedownload.panel.ui.item

import android.content.Context
import android.util.TypedValue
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
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingCollectionLiveUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.DownloadingStatus
import com.tencent.submarine.business.offlinedownload.utils.dp
import com.tencent.submarine.business.offlinedownload.utils.observe
import com.tencent.submarine.business.offlinedownload.utils.setNullableText

/**
 * Download cell for a collection that is still downloading: a checkable container wraps a poster
 * with status icon and count badge plus a progress area, and bindState drives every view from the
 * collection's observable UI state.
 */
class DownloadingCollectionCell(context: Context) : BaseDownloadCell<LinearLayout>(context) {
    /**
     * Lazily resolved so the resource lookup runs only once the status text first changes its
     * active flag; red marks an active download state, greyColor an inactive one.
     */
    private val redColor by lazy { ColorUtils.getColor(R.color.color_EA3323) }
    private val greyColor by lazy { ColorUtils.getColor(R.color.white_60) }

    private lateinit var container: CheckableLeftRightContainer
    private lateinit var imageView: TXImageView
    private lateinit var numTextView: TextView
    private lateinit var bgMask: View
    private lateinit var iconView: ImageView
    private lateinit var iconTextView: TextView
    lateinit var titleTextView: TextView
    private lateinit var subTitleTextView: TextView
    private lateinit var downloadStatusTextView: TextView
    private lateinit var progressView: DownloadProgressView


    override fun buildView(): LinearLayout {
        // Both layouts are inflated without a parent, so CheckableLeftRightContainer owns
        // attaching them; the poster part goes on the left side and the progress part on the right
        // side.
        val container = LayoutInflater.from(this.context).inflate(R.layout.image_download_status_info_poster, null)
        val progress = LayoutInflater.from(this.context).inflate(R.layout.downloading_progress_info, null)
        this.container = CheckableLeftRightContainer(context, container, progress)
        // The container's root view is assumed to be a LinearLayout; any other type throws
        // ClassCastException here.
        return this.container.view as LinearLayout
    }

    /**
     * Relies on buildView having set container first; each lookup uses !!, so a layout missing any
     * of these ids fails fast with a NullPointerException.
     */
    override fun onViewCreated(view: LinearLayout) {
        container.contentView?.background = view.context.getDrawable(R.drawable.shape_212224_radius_6_background)
        imageView = view.findViewById(R.id.image_view)!!
        bgMask = view.findViewById(R.id.mask_bg)!!
        iconView = view.findViewById(R.id.icon_image)!!
        iconTextView = view.findViewById(R.id.icon_text)!!
        numTextView = view.findViewById(R.id.num_text)!!
        titleTextView = view.findViewById<TextView>(R.id.title_tv)!!.apply {
            // The dp extension already yields pixels, so the size is set in COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 17.dp.toFloat())
        }
        subTitleTextView = view.findViewById(R.id.sub_title_tv)!!
        downloadStatusTextView = view.findViewById(R.id.download_status_tv)!!
        progressView = view.findViewById(R.id.progress)!!
    }

    /**
     * Edit-mode checking is handled entirely by the wrapping container.
     */
    override fun setCheckState(editStatus: EditStatus) {
        container.setCheckState(editStatus)
    }

    /**
     * Each field is observed with this cell as the owner, so views update whenever the matching
     * state value changes rather than only once at bind time.
     */
    fun bindState(state: DownloadingCollectionLiveUiState) {

        state.imageUrl.observe(this) {
            TXImageViewUtil.updateImageView(imageView, it)
        }
        state.mainTitle.observe(this) {
            // When the title is null or empty, the progress bar's bottom margin drops from 4dp to
            // 0 so no gap is left under a missing title; this only applies when the layout params
            // support margins.
            titleTextView.setNullableText(it)
            (progressView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.bottomMargin = if (it.isNullOrEmpty()) 0.dp else 4.dp
                // Changing the margin on the existing params object has no visible effect until a
                // layout pass is requested.
                progressView.requestLayout()
            }
        }
        state.subTitle.observe(this) {
            subTitleTextView.setNullableText(it)
        }
        state.progress.observe(this) {
            progressView.progress = it
        }

        // 是否下载中（正在下载或者等待中）
        state.progressActive.observe(this) {
            progressView.isActive = it
        }

        state.downloadText.observe(this) {
            downloadStatusTextView.text = it
        }
        state.downloadTextActive.observe(this) { active ->
            if (active) {
                // Only the text colour changes here; the status wording itself comes from
                // downloadText.
                downloadStatusTextView.setTextColor(redColor)
            } else {
                downloadStatusTextView.setTextColor(greyColor)
            }
        }
        // Only a positive count is written to the badge. Zero or below sets it GONE, and a
        // positive count makes it visible again.
        state.downloadNum.observe(this) {
            if (it > 0) {
                numTextView.text = "$it"
                numTextView.visibility = View.VISIBLE
            } else {
                numTextView.visibility = View.GONE
            }
        }
        // The Downloading, Pause and Waiting states set both the label and the icon. Waiting
        // reuses the pause icon and differs from Pause only by its label. Any other status leaves
        // the label and icon from the last handled state unchanged.
        state.status.observe(this) {
            when (it) {
                DownloadingStatus.Downloading -> {
                    iconTextView.text = "下载中..."
                    iconView.setImageResource(R.drawable.downloading_icon)
                }

                DownloadingStatus.Pause -> {
                    iconTextView.text = "继续下载"
                    iconView.setImageResource(R.drawable.download_pause_icon)
                }

                DownloadingStatus.Waiting -> {
                    iconTextView.text = "等待中"
                    iconView.setImageResource(R.drawable.download_pause_icon)
                }

                else -> {}
            }
        }
    }
}
