/*
 * A single tab label that inflates layout_tab_item into this ConstraintLayout and keeps its text
 * view and highlight bar. The highLight property switches it between a bold, brighter, bar-shown
 * look and a normal, dimmer, bar-hidden look.
 */
package com.tencent.submarine.business.favorite.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.submarine.business.favorite.R

internal class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    private val bar: View

    init {
        inflate(context, R.layout.layout_tab_item, this)
        textView = findViewById<TextView>(R.id.text_view)!!
        bar = findViewById<View>(R.id.hight_light_bar)!!
    }

    fun setText(text: String) {
        textView.text = text
    }

    /**
     * The setter restyles on every assignment, even when the value does not change. The default
     * false is only a field value, so the look comes from the layout until highLight is first
     * assigned.
     */
    var highLight: Boolean = false
    set(value) {
        field = value
        if (value) {
            textView.setTextColor(resources.getColor(R.color.white_f2))
            textView.setTypeface(null, Typeface.BOLD)
            bar.visibility = View.VISIBLE
        } else {
            textView.setTextColor(resources.getColor(R.color.white_91))
            textView.setTypeface(null, Typeface.NORMAL)
            bar.visibility = View.GONE
        }
    }
}
