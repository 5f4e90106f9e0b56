/*
 * Award title label view that inflates layout_title_award_label into itself and exposes its text
 * view and its left and right image views for callers to fill.
 */
package com.tencent.submarine.android.component.playerwithui.view.common.titlelabel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.tencent.qqlive.imagelib.view.TXImageView
import com.tencent.submarine.android.component.playerwithui.R

/**
 * 标签-获奖
 */
class AwardLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val textView: TextView
    val leftIcon: TXImageView
    val rightIcon: TXImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_award_label, this)
        // The !! assertions make construction throw if the layout lacks any of these ids.
        textView = findViewById<TextView>(R.id.desc_tv)!!
        leftIcon = findViewById<TXImageView>(R.id.iv_left_icon)!!
        rightIcon = findViewById<TXImageView>(R.id.iv_right_icon)!!
    }
}
