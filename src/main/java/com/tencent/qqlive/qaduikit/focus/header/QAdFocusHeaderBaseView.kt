package com.tencent.qqlive.qaduikit.focus.header

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.qqlive.protocol.pb.AdFocusHeaderContent
import com.tencent.qqlive.qaduikit.focus.UVFocusAdView

/**
 * CellUI 业务Header的基类
 */
open class QAdFocusHeaderBaseView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    /**
     * 子view点击监听
     */
    var itemClickListener: UVFocusAdView.OnUVFocusAdViewClickListener? = null

    /**
     * 绑定数据
     */
    open fun bindData(headerContent: AdFocusHeaderContent?) {

    }
}
