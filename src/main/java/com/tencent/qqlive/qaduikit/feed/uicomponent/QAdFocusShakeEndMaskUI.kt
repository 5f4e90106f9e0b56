/*
 * Full vertical end-page mask with its own layout. It registers an extra empty view with the
 * inherited feed click listener so shake clicks can be reported.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener

// 竖版结尾页的大满版蒙层，用来监听甩一甩点击事件上报
open class QAdFocusShakeEndMaskUI @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QAdFeedPlayerEndMaskUI(context, attrs, defStyleAttr) {
    private var mShakeReportView: View? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.qad_focus_shake_mask_end_view
    }

    override fun initFeedClickListener(onFeedClickListener: OnFeedClickListener?) {
        super.initFeedClickListener(onFeedClickListener)
        // Needs initViews to have run first so mShakeReportView is set. Inherited views are
        // registered before this extra one.
        setViewOnClickListener(mShakeReportView)
    }

    override fun initViews(context: Context) {
        super.initViews(context)
        // Found in this class's layout; subclasses that override getLayoutResourceId must keep
        // this id in their layouts.
        mShakeReportView = findViewById<View>(R.id.v_mask_shake_empty_report_view)
    }
}
