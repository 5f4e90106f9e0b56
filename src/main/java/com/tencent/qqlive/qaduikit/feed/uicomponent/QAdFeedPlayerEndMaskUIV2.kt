/*
 * Full-screen player end mask that shows an optional icon, an optional title and an action button,
 * switching between prebuilt constraint sets depending on which of icon and title are present.
 * initViews clones the inflated layout into four ConstraintSets once. setData stores the title
 * first; updateMaskIcon then records the icon, applies the matching sets, hands the title to the
 * parent and shows or hides the icon. Because updateMaskAdTitle only stores the value, the title
 * reaches the view only through updateMaskIcon, so the icon has to be set after the title. Several
 * inherited styling hooks are overridden to do nothing.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.curvature.CurvatureImageManager
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType
import com.tencent.qqlive.utils.AppUIUtils

open class QAdFeedPlayerEndMaskUIV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QAdFeedPlayerEndMaskUI(context, attrs, defStyleAttr) {

    var adRootView: ConstraintLayout? = null
    var adMidContent: ConstraintLayout? = null

    /**
     * These four sets are built in initViews; updateConstraintLayout throws
     * UninitializedPropertyAccessException if it runs before initViews.
     */
    private lateinit var rootConstraintSetOnlyActionBtn: ConstraintSet // 只有actionBtn的约束
    private lateinit var rootConstraintSetWithAllItems: ConstraintSet // 带所有信息的的约束
    private lateinit var midConstraintSetWithNoTitle: ConstraintSet // 带图标无标题时的约束
    private lateinit var midConstraintSetWithAllItems: ConstraintSet // 带图标带标题时的约束

    var maskIcon: String? = null
    var maskTitle: String? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_mask_end_view_v2
    }

    override fun initViews(context: Context?) {
        super.initViews(context)
        adRootView = findViewById(R.id.ad_feed_root)
        adMidContent = findViewById(R.id.ad_focus_end_mask_content)

        // 初始化各个约束
        rootConstraintSetOnlyActionBtn = ConstraintSet().apply {
            clone(adRootView)
        }
        rootConstraintSetWithAllItems = ConstraintSet().apply {
            clone(adRootView)
            // Adds top and bottom margins (36dp and 46dp in pixels) around the middle content,
            // used only when both title and icon are present.
            setMargin(R.id.ad_focus_end_mask_content, ConstraintSet.TOP, constraintSetWithAllItemsMarginTop)
            setMargin(R.id.ad_focus_end_mask_content, ConstraintSet.BOTTOM, constraintSetWithAllItemsMarginBottom)
        }
        midConstraintSetWithAllItems = ConstraintSet().apply {
            clone(adMidContent)
        }
        midConstraintSetWithNoTitle = ConstraintSet().apply {
            clone(adMidContent)
            // Links the icon bottom and the button top to each other with a 20dp gap, so with no
            // title the button sits right under the icon.
            connect(R.id.mask_action_btn, ConstraintSet.TOP, R.id.mask_icon, ConstraintSet.BOTTOM, actionButtonMarginTopWithNoTitle)
            connect(R.id.mask_icon, ConstraintSet.BOTTOM, R.id.mask_action_btn, ConstraintSet.TOP, 0)
        }

        setBackgroundColor(resources.getColor(R.color.skin_mask60))
    }

    override fun initLayoutType(adMaskEndUiParams: QAdMaskEndUiParams?) {
    }

    override fun updateActionTextColor(textColor: String?) {
    }

    override fun updateActionBgColor(bgColor: String?) {
    }

    override fun setSkinType(skinType: FeedViewSkinType?) {
    }

    /**
     * Only stores the title; it is displayed when updateMaskIcon next passes it to the parent.
     */
    override fun updateMaskAdTitle(title: String?) {
        maskTitle = title
    }

    override fun updateMaskIcon(icon: String?) {
        maskIcon = icon
        // The layout is switched using the stored title and the new icon before the title text and
        // icon visibility are updated.
        updateConstraintLayout()
        super.updateMaskAdTitle(maskTitle)
        if (maskIcon.isNullOrEmpty()) {
            mMaskIcon.visibility = View.GONE
        } else {
            mMaskIcon.visibility = View.VISIBLE
            cutIconImage(icon, mMaskIcon)
        }
    }

    override fun setData(iqAdItem: QAdMaskEndItem?) {
        // A null item returns early and leaves the previous title, icon and constraints in place.
        iqAdItem?:let { return }
        // Must come before updateMaskIcon, which reads maskTitle to pick the constraints and to
        // show the title.
        updateMaskAdTitle(iqAdItem.getActionTitle())
        updateMaskIcon(iqAdItem.getActionIcon())
    }

    private fun cutIconImage(icon: String?, iconView: View?) {
        if (icon.isNullOrEmpty() || iconView == null) {
            return
        }
        // Each call builds a new manager and decodes the mask drawable again; the cut area is a
        // square adIconSize pixels wide (216dp converted).
        val helperV2 = CurvatureImageManager()
        val curvatureBp = BitmapFactory.decodeResource(resources, R.drawable.creator_head_filter_mask)
        helperV2.setCurvatureBp(curvatureBp)
        helperV2.setImageUrl(icon)
        val targetRect = RectF(0f, 0f, adIconSize.toFloat(), adIconSize.toFloat())
        helperV2.setCurvatureRect(targetRect)
        helperV2.doCut(iconView)
    }

    private fun updateConstraintLayout() {
        // Title and icon: all-items mid plus the margined root; icon only: no-title mid with the
        // plain root; no icon, with or without a title: base mid with the plain root.
        if (maskTitle?.isNotEmpty() == true && maskIcon?.isNotEmpty() == true) {
            midConstraintSetWithAllItems.applyTo(adMidContent)
            rootConstraintSetWithAllItems.applyTo(adRootView)
        } else if (maskIcon?.isNotEmpty() == true) {
            midConstraintSetWithNoTitle.applyTo(adMidContent)
            rootConstraintSetOnlyActionBtn.applyTo(adRootView)
        } else {
            midConstraintSetWithAllItems.applyTo(adMidContent)
            rootConstraintSetOnlyActionBtn.applyTo(adRootView)
        }
    }

    companion object {
        val adIconSize = AppUIUtils.dip2px(216F)
        val constraintSetWithAllItemsMarginTop = AppUIUtils.dip2px(36F)
        val constraintSetWithAllItemsMarginBottom = AppUIUtils.dip2px(46F)
        /**
         * Read only when initViews builds the no-title set, so changing it afterwards affects only
         * views initialized later.
         */
        var actionButtonMarginTopWithNoTitle = AppUIUtils.dip2px(20F)
    }
}
