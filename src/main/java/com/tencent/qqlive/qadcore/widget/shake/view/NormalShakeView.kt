/*
 * A priority shake view with default priority 100 and its own layout; when its target view is not
 * a ViewGroup, it swaps the target and root views depending on whether the shake icon is shown.
 */
package com.tencent.qqlive.qadcore.widget.shake.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.tencent.qqlive.qadcore.R
import com.tencent.qqlive.qadcore.widget.shake.QAdShakeData

class NormalShakeView(context: Context) : PriorityBaseShakeView(context) {

    /**
     * 记录适配前targetView的Visibility
     */
    private var targetViewVisibility = 0
    override fun reBindView(shakeData: QAdShakeData, showShakeIcon: Boolean) {
        super.reBindView(shakeData, showShakeIcon)
        // Showing the icon passes mTargetView then mRootView; hiding passes them reversed, with
        // the visibility saved before adaptation.
        if (mTargetView is ViewGroup) {
            return
        }
        if (showShakeIcon) {
            replaceView(mTargetView, mRootView)
        } else {
            replaceView(mRootView, mTargetView, targetViewVisibility)
        }
    }

    /**
     * Records the target's visibility before the base replacement runs, so the reverse swap in
     * reBindView can hand it back.
     */
    override fun replaceView(targetView: View): FrameLayout? {
        targetViewVisibility = targetView.visibility
        return super.replaceView(targetView)
    }

    override val layoutResId: Int get() = R.layout.qad_normal_shake_view

    override fun getViewDefaultPriority(): Int = 100
}
