/*
 * A frame layout that inflates the empty_view_v2 layout into itself and shows one line of text,
 * hiding that text when no message is given.
 */
package com.tencent.submarine.basic.component.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.submarine.basic.component.R

class EmptyViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0
): FrameLayout(context, attrs, defStyleAttr) {

    private val textView: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.empty_view_v2, this)
        textView = findViewById<TextView>(R.id.text)!!
    }
    /**
     * A null or empty string clears the text and sets it GONE so it takes no space. Any other
     * string is shown and made VISIBLE.
     */
    fun setText(text: String?) {
        if (text == null || text.isEmpty()) {
            textView.text = ""
            textView.visibility = GONE
        } else {
            textView.text = text
            textView.visibility = VISIBLE
        }
    }
}
