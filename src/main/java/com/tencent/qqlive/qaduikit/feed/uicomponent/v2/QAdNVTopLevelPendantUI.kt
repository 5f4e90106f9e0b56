/*
 * Loads a v2 layout for the top-level pendant and looks up an extra ad tag image after the
 * parent's views. On each setData, it picks that image's drawable by feedback icon style and can
 * hide the normal ad tag in favour of the untouchable one.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.tencent.qqlive.protocol.pb.AdFeedBackIconStyle
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdTopLevelPendantUI

class QAdNVTopLevelPendantUI @JvmOverloads constructor(context: Context, 
                                                       attrs: AttributeSet? = null, 
                                                       defStyle : Int = 0) : QAdTopLevelPendantUI(context, attrs, defStyle) {

    var mAdTagImageIcon: ImageView? = null

    public override fun getLayoutResourceId() : Int {
        return R.layout.qad_feed_top_level_pendant_view_v2
    }

    public override fun initView(context: Context) {
        super.initView(context)
        mAdTagImageIcon = this.findViewById(R.id.ad_tag_image_icon)
    }

    override fun setData(adItem: QAdPendantItem?) {
        super.setData(adItem)
        // Runs only for a non-null item; with null, only the parent's setData has any effect.
        adItem?.run {
            if (adItem.isShowUntouchableAdTag()) {
                mAdTag?.visibility = View.GONE
                mAdTagUntouchable?.visibility = View.VISIBLE
            }
            // Each branch sets an image, so a reused view always gets the drawable for the current
            // item: the close variant for the close style, and the plain tag for every other
            // style.
            if (adItem.getFeedbackIconStyle() == AdFeedBackIconStyle.AD_FEED_BACK_ICON_STYLE_CLOSE.value) {
                mAdTagImageIcon?.setImageResource(R.drawable.nv_focus_ad_tag_with_close)
            } else {
                mAdTagImageIcon?.setImageResource(R.drawable.nv_focus_ad_tag)
            }
        }
    }
}
