/*
 * A second-version feed cycle card view that keeps all the base card behaviour and only supplies a
 * different layout resource.
 */
package com.tencent.qqlive.qaduikit.cycle.view.v2

import android.content.Context
import android.util.AttributeSet
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.cycle.view.QAdFeedCycleCardView

class NVQAdFeedCycleCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        QAdFeedCycleCardView<NVQAdFeedCycleCardView>(context, attrs, defStyleAttr){
    override fun getLayoutResourceId() = R.layout.qad_feed_cycle_card_view_layot_v2
}
