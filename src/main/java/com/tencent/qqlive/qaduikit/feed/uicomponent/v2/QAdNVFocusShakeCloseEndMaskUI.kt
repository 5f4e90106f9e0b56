/*
 * Shows the focus shake close end mask with a v2 layout. It keeps the parent's view setup and then
 * sets a skin mask color as its background.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.v2

import android.content.Context
import android.util.AttributeSet

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFocusShakeCloseEndMaskUI

class QAdNVFocusShakeCloseEndMaskUI @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QAdFocusShakeCloseEndMaskUI(context, attrs, defStyleAttr) {

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_focus_shake_close_mask_end_view_v2
    }

    override fun initViews(context: Context) {
        super.initViews(context)
        // Runs after super.initViews, so this is the last background applied during setup.
        setBackgroundColor(resources.getColor(R.color.skin_mask60))
    }
}
