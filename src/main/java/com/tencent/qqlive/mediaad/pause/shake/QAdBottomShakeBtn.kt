/*
 * Shows the small bottom shake button of a pause ad, built on ShakeBaseView's show stages. It is
 * attached to mParentView and made visible at the initial stage. It is hidden at the delayed stage
 * and visible again at the final stage. Its label joins the guide text and subtext.
 */
package com.tencent.qqlive.mediaad.pause.shake

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.qqlive.mediaad.R
import com.tencent.qqlive.qadcore.thread.QAdThreadManager

/**
 * 暂停广告底部小button
 */
open class QAdBottomShakeBtn(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ShakeBaseView(context, attrs, defStyleAttr) {

    /**
     * Looked up once in the property initializer, which runs after ShakeBaseView's constructor;
     * stays null if the inflated layout has no such id.
     */
    private val mBtnLayout: ViewGroup? = findViewById(R.id.rl_shake_pause_layout)

    init {
        // mOnClickListener is read at click time, so a listener assigned after construction still
        // receives clicks.
        mBtnLayout?.setOnClickListener {
            mOnClickListener?.invoke(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.qad_pause_shake_bottom_tip_layout
    }

    override fun showDelayView(action: () -> Unit) {
        super.showDelayView(action)
        visibility = View.GONE
    }

    override fun showInitialView(parentView: ViewGroup?) {
        super.showInitialView(parentView)
        // Runs on the UI thread; the parent check stops a second showInitialView from adding the
        // same view twice, which addView would reject.
        QAdThreadManager.execOnUiThread(Runnable {
            if (parent == null) {
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mParentView?.addView(this, params)
            }
            visibility = View.VISIBLE
        })
    }

    override fun showFinalView(action: () -> Unit) {
        super.showFinalView(action)
        visibility = View.VISIBLE
    }

    override fun updateShakeInfo(guideStyle: Int, text: String?, subText: String?, bgColor: Int) {
        super.updateShakeInfo(guideStyle, text, subText, bgColor)
        // For example, "Shake" and "phone" become "Shake phone"; a null part is printed by string
        // templates as the word null.
        mShakeText?.text = "$text $subText"

    }
}
