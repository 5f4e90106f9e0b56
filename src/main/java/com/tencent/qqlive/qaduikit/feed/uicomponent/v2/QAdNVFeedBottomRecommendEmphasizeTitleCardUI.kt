/*
 * Gives the emphasized title recommend card a v2 bottom bar, with a text-only action button and a
 * white more icon. initActionButtonView sets the button's size, background and hidden icon once.
 * setBottomViewData only updates the title for each item. Both color hooks are empty, so outside
 * color changes leave the button as it was first styled.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomRecommendEmphasizeTitleCardUI
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qadutils.setImageColor

class QAdNVFeedBottomRecommendEmphasizeTitleCardUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? =  null, defStyleAttr: Int = 0): QAdFeedBottomRecommendEmphasizeTitleCardUI(context, attrs, defStyleAttr)  {

    companion object {
        /**
         * This zero is converted through dip2px and used as both icon dimensions while the icon
         * stays hidden.
         */
        const val ACTION_BUTTON_ICON_SIZE = 0f
        const val WHITE_COLOR = "#FFFFFF"
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_feed_bottom_view_recommend_card_title_feedback_v2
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

    override fun updateActionBgColor(color: Int, alpha: Float) {
    }

    /**
     * Empty, so a text color string passed in here has no effect on the button.
     */
    override fun updateActionColor(color: String?) {
    }

    override fun setBottomViewData(iqAdItem: QAdBottomItem?) {
        mActionButtonView?.run {
            updateActionTv(iqAdItem?.actionTitle)
        }
        // Rebinding first drops any icon from the previous item and then hides the slot. A null
        // item passes a null title and still updates the more icon's visibility.
        mActionButtonView?.updateActionIcon(null, 0)//样式处理，icon不显示
        mActionButtonView?.setActionIconVisibility(false)
        resetMoreIconVisible(iqAdItem)
    }
}
