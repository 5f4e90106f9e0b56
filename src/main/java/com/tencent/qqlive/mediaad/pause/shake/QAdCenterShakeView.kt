/*
 * Shows the centered transparent shake guide of a pause ad, used only when mGuideStyle is 2. It
 * stays hidden after the initial stage. It is attached to mParentView and shown at the delayed
 * stage, then fades out at the final stage. For other styles, the delay and final callbacks never
 * run.
 */
package com.tencent.qqlive.mediaad.pause.shake

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.tencent.qqlive.mediaad.R
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.SimpleAnimationListener
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 暂停广告摇一摇透明引导view
 */
class QAdCenterShakeView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ShakeBaseView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "[QAd]ShakeQAdCenterShakeView"
    }

    init {
        // The whole view is the click target and forwards to whatever mOnClickListener holds when
        // clicked.
        setOnClickListener {
            mOnClickListener?.invoke(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.qad_pause_shake_center_layout
    }

    override fun showDelayView(action: () -> Unit) {
        super.showDelayView(action)
        // 仅居中引导样式展示
        if (mGuideStyle != 2) {
            // Returning here leaves the view GONE from showInitialView and never invokes action.
            return
        }
        // Attachment is deferred to the delayed stage; if mParentView is null, nothing is shown
        // and action is not invoked.
        QAdThreadManager.execOnUiThread(Runnable {
            mParentView?.apply {
                if (this@QAdCenterShakeView.parent == null) {
                    QAdLog.i(TAG, "add Center View")
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    addView(this@QAdCenterShakeView, params)
                }
                this@QAdCenterShakeView.visibility = View.VISIBLE
                action.invoke()
            }
        })
    }

    override fun showInitialView(parentView: ViewGroup?) {
        super.showInitialView(parentView)

        //默认隐藏
        visibility = View.GONE
    }

    override fun showFinalView(action: () -> Unit) {
        // Unlike showDelayView, this does not call super, and for styles other than 2 it returns
        // without invoking action.
        if (mGuideStyle != 2) {
            return
        }
        QAdThreadManager.execOnUiThread(Runnable {
            val animation = AnimationUtils.loadAnimation(context, R.anim.qad_shake_fade_out).apply {
                setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        QAdLog.i(TAG, "hide Center View")
                        // Order on fade-out end: the base's mAnimationEndAction runs first, then
                        // the view is hidden, then the caller's action.
                        mAnimationEndAction.invoke()
                        visibility = View.GONE
                        action.invoke()
                    }
                })
            }
            this.startAnimation(animation)
        })
    }
}
