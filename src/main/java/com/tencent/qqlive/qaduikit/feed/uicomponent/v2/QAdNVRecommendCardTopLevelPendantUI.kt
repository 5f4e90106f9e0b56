/*
 * Shows the recommend card's top-level pendant with a v2 layout and adds one ad tag rule on top of
 * the parent's data binding.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdRecommendCardTopLevelPendantUI

class QAdNVRecommendCardTopLevelPendantUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? =  null, defStyleAttr: Int = 0) : QAdRecommendCardTopLevelPendantUI(context, attrs, defStyleAttr) {

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_feed_recommend_card_top_level_pendant_view_v2
    }

    override fun setData(iqAdItem: QAdPendantItem?) {
        super.setData(iqAdItem)
        // Runs after super.setData, so its choice wins: when the flag is true, the normal ad tag
        // is hidden and the untouchable one is shown. A false flag or a null item leaves the
        // parent's result.
        if (iqAdItem?.isShowUntouchableAdTag == true) {
            mAdTag?.visibility = View.GONE
            mAdTagUntouchable?.visibility = View.VISIBLE
        }
    }
}
