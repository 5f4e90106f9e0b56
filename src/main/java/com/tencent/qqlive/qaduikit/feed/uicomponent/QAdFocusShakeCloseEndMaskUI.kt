/*
 * Extends the shake end mask with a close text view, using its own layout. Clicks on the close
 * view go to the same feed click listener as the inherited views.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener

// 竖版结尾页的大满版蒙层，用来监听甩一甩和关闭点击事件上报
open class QAdFocusShakeCloseEndMaskUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QAdFocusShakeEndMaskUI(context, attrs, defStyleAttr) {
    private var mCloseView: TextView? = null
    override fun getLayoutResourceId(): Int {
        return  R.layout.qad_focus_shake_close_mask_end_view
    }

    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        super.initFeedClickListener(onFeedClickListener)
        // Needs initViews to have run first so mCloseView is set. The parent registers its shake
        // view before the close view is added.
        setViewOnClickListener(mCloseView)
    }

    override fun initViews(context: Context) {
        super.initViews(context)
        // This layout must also contain the shake view id, because super.initViews looks that id
        // up in the same layout.
        mCloseView = findViewById(R.id.focus_close_end_mask_close_ad)
    }
}
