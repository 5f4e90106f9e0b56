/*
 * Progress dialog that uses its own layout and runs the optional callback on every dismiss. Once
 * the first show has waited timeMills, it lets the back key dismiss it.
 */
package com.tencent.qqlive.rewardad.view

import android.content.Context
import com.tencent.qqlive.qadview.dialog.QAdProgressDialog
import com.tencent.qqlive.rewardad.R
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.qqlive.utils.Utils

class AutoDismissProgressDialog @JvmOverloads constructor(context: Context,
                                                          tip: String = Utils.getString(R.string.try_hard_to_loading),
                                                          private val timeMills: Long = 2000L,
                                                          val callback: (() -> Unit)? = null,
                                                          private val layoutId: Int = R.layout.qad_layout_progressdialog)
    : QAdProgressDialog(context, tip), Runnable {
    private var showCalled = false
    /**
     * The id passed in is ignored and layoutId from the constructor is always used instead.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutId)
    }

    override fun dismiss() {
        super.dismiss()
        callback?.invoke()
    }

    override fun show() {
        super.show()
        // The flag makes only the first show schedule run, so showing again does not post it a
        // second time.
        if (!showCalled) {
            showCalled = true

            HandlerUtils.postDelayed(this, timeMills)
        }
    }

    override fun run() {
        setIsDismissWhenBackPressed(true)
    }
}
