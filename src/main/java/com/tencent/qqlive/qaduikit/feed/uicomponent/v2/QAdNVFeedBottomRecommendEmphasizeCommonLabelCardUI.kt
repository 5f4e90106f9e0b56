/*
 * Gives the emphasized common-label recommend card a v2 bottom bar, with a text-only action button
 * and a white more icon. initActionButtonView fixes the button's size, background and icon state
 * once. setBottomViewData then fills in only the title for each item. The two color hooks are left
 * empty, so later color requests cannot change that look.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendEmphasizeCommonLabelCardUI
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qadutils.setImageColor

class QAdNVFeedBottomRecommendEmphasizeCommonLabelCardUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QAdFeedBottomRecommendEmphasizeCommonLabelCardUI(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Zero dp is passed as both icon dimensions, which fits the icon being hidden.
         */
        const val ACTION_BUTTON_ICON_SIZE = 0f
        const val WHITE_COLOR = "#FFFFFF"
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_feed_bottom_view_recommend_card_tag_feedback_v2
    }

    override fun initActionButtonView() {
        //按钮上的icon处理
        mActionButtonView.updateTextSizeAndIconSize(QAdUIUtils.dip2px(12), QAdUIUtils.dip2px(
            ACTION_BUTTON_ICON_SIZE), QAdUIUtils.dip2px(ACTION_BUTTON_ICON_SIZE), QAdUIUtils.dip2px(
            18
        ))
        mActionButtonView.setActionIconVisibility(false)
        mActionButtonView.setBackgroundResource(R.drawable.qad_feed_recommend_card_action_button_default_bg_v2)
        mActionButtonView.setTextMarginLeft(QAdUIUtils.dip2px(0f))
        setImageColor(mMoreIcon, WHITE_COLOR)
    }

    /**
     * Empty, so color and alpha requests leave the drawable set in initActionButtonView in place.
     */
    override fun updateActionBgColor(color: Int, alpha: Float) {
    }

    override fun updateActionColor(color: String?) {
    }

    override fun setBottomViewData(iqAdItem: QAdBottomItem?) {
        mActionButtonView?.run {
            updateActionTv(iqAdItem?.actionTitle)
        }
        // Clears any icon left from an earlier bound item before hiding the icon slot. A null item
        // still reaches updateActionTv as a null title and then resetMoreIconVisible.
        mActionButtonView?.updateActionIcon(null, 0)//样式处理，icon不显示
        mActionButtonView?.setActionIconVisibility(false)
        resetMoreIconVisible(iqAdItem)
    }
}
