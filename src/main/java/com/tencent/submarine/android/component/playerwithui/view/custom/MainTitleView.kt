/*
 * Inflates the main-title layout into itself and keeps references to its creator icon, title text
 * and TitleLabelView so callers can set them directly.
 */
package com.tencent.submarine.android.component.playerwithui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.submarine.android.component.playerwithui.view.common.titlelabel.TitleLabelView

class MainTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val creatorIcon: TXImageView
    val mainTitleTv: TextView
    val labelView: TitleLabelView

    init {
        LayoutInflater.from(context)
            .inflate(com.tencent.submarine.android.component.playerwithui.R.layout.layout_player_main_title, this)
        // The non-null assertions make construction throw if the inflated layout lacks any of
        // these three ids, so a layout missing one fails as soon as the view is built.
        creatorIcon = findViewById<TXImageView>(com.tencent.submarine.android.component.playerwithui.R.id.iv_creator_icon)!!
        mainTitleTv = findViewById<TextView>(com.tencent.submarine.android.component.playerwithui.R.id.tv_main_title)!!
        labelView = findViewById<TitleLabelView>(com.tencent.submarine.android.component.playerwithui.R.id.title_label)!!
    }
}
