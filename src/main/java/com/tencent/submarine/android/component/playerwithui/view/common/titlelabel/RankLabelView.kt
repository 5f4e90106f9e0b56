/*
 * Rank title label view that inflates layout_title_rank_label into itself and sets a fixed
 * background and 6dp horizontal padding. It exposes the description, rank and arrow views.
 */
package com.tencent.submarine.android.component.playerwithui.view.common.titlelabel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.basic.component.utils.getDp

class RankLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val descTv: TextView
    val rankTv: TextView
    val arrowIcon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_rank_label, this)
        background = resources.getDrawable(R.drawable.shape_4d0f1014_radius_3_stroke_1affffff)
        // This runs after the superclass constructor, so it replaces any padding given through XML
        // attributes.
        setPadding(6.getDp(), 0, 6.getDp(), 0)
        // The lookups throw through !! if the inflated layout lacks an id.
        descTv = findViewById<TextView>(R.id.desc_tv)!!
        rankTv = findViewById<TextView>(R.id.rank_tv)!!
        arrowIcon = findViewById<ImageView>(R.id.arrow_icon)!!
    }
}
