/*
 * Builds a two-column row from a left view and a right view, and wraps that row in a
 * CheckableContainer. Check-state changes are passed on to the CheckableContainer.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.container

import android.content.Context
import android.view.View
import android.widget.LinearLayout

class CheckableLeftRightContainer(
    context: Context,
    private val leftView: View,
    private val rightView: View
) : BaseContainer<LinearLayout>(context), ICheckableCell {

    private var checkableContainer: CheckableContainer? = null
    var contentView: LinearLayout? = null

    override fun setCheckState(editStatus: EditStatus) {
        // Has no effect before view has been read, since checkableContainer is only created inside
        // buildView.
        checkableContainer?.setCheckState(editStatus)
    }

    override fun buildView(): LinearLayout {
        contentView = LeftVariableRightContainer(context, leftView, rightView).view
        checkableContainer = CheckableContainer(context, contentView!!)
        return checkableContainer!!.view
    }
}
