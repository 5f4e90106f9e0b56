/*
 * Extends the immersive layout manager so that, while isFirstFullHeight is true, the item at index
 * 0 takes the whole list height and every other item takes that height minus IM_RECYCLER_PADDING.
 */
package com.tencent.submarine.ui

import android.content.Context
import android.view.View
import com.tencent.submarine.basic.log.QQLiveLog

class HomeImmersiveVideoLayoutManager(context: Context) : ImmersiveVideoLayoutManager(context) {
    companion object {
        const val TAG = "HomeImmersiveVideoLayoutManager"
    }

    private var firstView: View? = null
    var isFirstFullHeight = true
        set(value) {
            QQLiveLog.i(TAG, "setFullHeight=$value, firstView=$firstView")
            field = value
            if (firstView != null) {
                updateChildHeight(firstView, 0)
            }
        }

    override fun updateChildHeight(child: View?, index: Int) {
        if (!isFirstFullHeight) {
            super.updateChildHeight(child, index);
            return
        }
        if (index == -1) {
            return
        }
        if (child?.layoutParams != null) {
            if (index == 0) {
                firstView = child
                child.layoutParams.height = height
            } else {
                child.layoutParams.height = height - IM_RECYCLER_PADDING
            }
        }
    }
}
