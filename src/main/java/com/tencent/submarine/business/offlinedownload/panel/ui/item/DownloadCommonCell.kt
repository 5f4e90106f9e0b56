/*
 * Shows one downloadable item as a checkable row, with a poster on the left and up to three title
 * lines on the right. buildView joins two inflated layouts inside a CheckableLeftRightContainer,
 * and onViewCreated looks up the child views. bindState then fills those views from a
 * CommonDownloadInfoUiState, and setCheckState passes edit status to the container. The view
 * fields stay unset until onViewCreated assigns them, so bindState must not run before that.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.panel.ui.container.CheckableLeftRightContainer
import com.tencent.submarine.business.offlinedownload.panel.ui.container.EditStatus
import com.tencent.submarine.business.offlinedownload.panel.ui.data.CommonDownloadInfoUiState
import com.tencent.submarine.business.offlinedownload.utils.setNullableText
import com.tencent.submarine.font.core.FontHelper

/**
 * 带有封面和文本的通用的cell
 */
class DownloadCommonCell(context: Context) : BaseDownloadCell<LinearLayout>(context) {
    private lateinit var imageView: TXImageView
    private lateinit var collectionIcon: ImageView
    private lateinit var bottomMask: View
    private lateinit var posterRightBottomTextView: TextView
    private lateinit var mainTitleTextView: TextView
    private lateinit var subTitleTextView: TextView
    private lateinit var thirdTitleTextView: TextView
    /**
     * Wraps the poster and title views. buildView sets it, and onViewCreated and setCheckState
     * read it.
     */
    private lateinit var container: CheckableLeftRightContainer

    init {
        initView()
    }

    fun bindState(state: CommonDownloadInfoUiState) {
        // A null URL skips the update, so the image from an earlier bind stays in place.
        state.imageUrl?.also { TXImageViewUtil.updateImageView(imageView, it) }
        // Null and empty text are handled the same way, and the mask and label show or hide
        // together. For example, "" hides both, while "12" shows both.
        if (state.rightBottomText.isNullOrEmpty()) {
            bottomMask.visibility = View.GONE
            posterRightBottomTextView.visibility = View.GONE
        } else {
            bottomMask.visibility = View.VISIBLE
            posterRightBottomTextView.text = state.rightBottomText
            posterRightBottomTextView.visibility = View.VISIBLE
        }

        if (state.isShowCollectionIcon) {
            collectionIcon.visibility = View.VISIBLE
        } else {
            collectionIcon.visibility = View.GONE
        }

        mainTitleTextView.setNullableText(state.mainTitle)
        subTitleTextView.setNullableText(state.subTitle)
        thirdTitleTextView.setNullableText(state.thirdTitle)
    }

    override fun setCheckState(editStatus: EditStatus) {
        container.setCheckState(editStatus)
    }

    override fun buildView(): LinearLayout {
        // With no parent given, the layout params on each layout's root element are not applied.
        val leftView = LayoutInflater.from(context).inflate(R.layout.image_info_poster, null)
        val rightView = LayoutInflater.from(context).inflate(R.layout.common_tittle_info, null)
        container = CheckableLeftRightContainer(context, leftView, rightView)
        // This throws ClassCastException if the container's view is not a LinearLayout.
        return container.view as LinearLayout
    }

    override fun onViewCreated(root: LinearLayout) {
        // This uses container, so buildView must have run first. A null contentView leaves the
        // background unchanged.
        container.contentView?.background = root.context.getDrawable(R.drawable.shape_212224_radius_6_background)
        // Each !! throws if the inflated layouts have no view with that id.
        imageView = root.findViewById(R.id.image_view)!!
        collectionIcon = root.findViewById(R.id.collection_icon)!!
        bottomMask = root.findViewById(R.id.bottom_mask_bg)!!
        posterRightBottomTextView = root.findViewById(R.id.right_bottom_text)!!
        mainTitleTextView = root.findViewById(R.id.main_title_tv)!!
        subTitleTextView = root.findViewById(R.id.sub_title_tv)!!
        thirdTitleTextView = root.findViewById(R.id.third_title_tv)!!
        // If the font is not available, the title keeps its default typeface.
        FontHelper.get().getTypeface(FontHelper.FontName.FZCYSJW)?.also {
            mainTitleTextView.typeface = it
        }
    }
}
