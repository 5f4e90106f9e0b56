/*
 * Wraps a given content view in an inflated row layout that also holds a check icon. The icon
 * switches between the selected image, the unselected image and hidden, depending on the
 * EditStatus passed in.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.container

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.submarine.business.offlinedownload.R

class CheckableContainer(
    context: Context,
    private val contentView: View
) :
    BaseContainer<LinearLayout>(context), ICheckableCell {

    private var checkIcon: ImageView? = null

    override fun setCheckState(editStatus: EditStatus) {
        // Does nothing until buildView has run, because checkIcon is only assigned there, so read
        // view before setting a state.
        checkIcon?.run {
            when (editStatus) {
                EditStatus.CHECKED -> {
                    setImageResource(R.drawable.selected)
                    visibility = View.VISIBLE
                }
                EditStatus.EDIT -> {
                    setImageResource(R.drawable.un_selected)
                    visibility = View.VISIBLE
                }
                EditStatus.NORMAL -> {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun buildView(): LinearLayout {
        return ( LayoutInflater.from(context).inflate(R.layout.checkable_container,null) as LinearLayout).apply {
            checkIcon = findViewById(R.id.checkIcon)
            // The content view goes into the layout's container frame; Android's addView throws if
            // that view already has a parent.
            findViewById<FrameLayout>(R.id.container)!!.addView(contentView)
        }
    }
}
