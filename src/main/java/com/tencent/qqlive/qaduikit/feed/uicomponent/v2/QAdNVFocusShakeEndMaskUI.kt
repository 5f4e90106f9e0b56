/*
 * Shows the focus shake end mask with a v2 layout. It reuses the parent's view setup and then sets
 * a skin mask color as its background.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFocusShakeEndMaskUI

class QAdNVFocusShakeEndMaskUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QAdFocusShakeEndMaskUI(context, attrs, defStyleAttr) {

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_focus_shake_mask_end_view_v2
    }

    override fun initViews(context: Context) {
        super.initViews(context)
        // Set after the base setup, so any background chosen there is replaced.
        setBackgroundColor(resources.getColor(R.color.skin_mask60))
    }
}
