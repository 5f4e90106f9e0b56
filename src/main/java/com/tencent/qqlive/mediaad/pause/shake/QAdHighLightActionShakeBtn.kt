/*
 * Shows the bottom highlight button of a pause ad as a rounded pill. At the initial stage it gets
 * the default background and is attached to mParentView. At the delayed stage, style 1 animates
 * the background from the default color to mHighlightColor and then calls back; other styles hide
 * the button. updateShakeInfo sets the label and the highlight target color, so it must come
 * before showDelayView to take effect.
 */
package com.tencent.qqlive.mediaad.pause.shake

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.qqlive.mediaad.R
import com.tencent.qqlive.qadcore.thread.QAdThreadManager
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.ColorUtils

/**
 * 暂停广告底部高亮按钮
 */
class QAdHighLightActionShakeBtn(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ShakeBaseView(context, attrs, defStyleAttr){

    companion object {
        /**
         * Resting pill color, which is also the start color of the highlight animation.
         */
        private const val DEFAULT_ACTION_COLOR = "#66333333"
        /**
         * Fallback highlight target, used until updateShakeInfo supplies bgColor.
         */
        private const val DEFAULT_HIGHLIGHT_COLOR = "#ff6022"
        /**
         * Serves as both start delay and duration, so the highlight ends about 400 ms after it
         * starts.
         */
        private const val ANIMATION_DURATION: Long = 200
    }

    private val mCornerRadius = AppUIUtils.dip2px(30f).toFloat()

    /**
     * Mutable because updateShakeInfo replaces it with the ad's bgColor.
     */
    private var mHighlightColor = ColorUtils.parseColor(DEFAULT_HIGHLIGHT_COLOR)

    private val mBtnLayout: ViewGroup? = findViewById(R.id.rl_shake_pause_layout)

    init {
        // Both the label and its container forward clicks; either one may be missing from the
        // layout, and the safe call skips it.
        arrayOf(
            mShakeText,
            mShakeContainer
        ).forEach { view ->
            view?.setOnClickListener {
                mOnClickListener?.invoke(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.qad_pause_shake_btn_layout
    }

    override fun showDelayView(action: () -> Unit) {
        super.showDelayView(action)
        // 底部按钮样式做高亮动画，其余样式隐藏
        if (mGuideStyle == 1) {
            // ValueAnimator needs a looper thread, so it is started on the UI thread; action is
            // deferred until the animation ends.
            QAdThreadManager.execOnUiThread(Runnable {
                highlightAnimation {
                    action.invoke()
                }
            })
        } else {
            // Non-bottom styles are hidden here without invoking action.
            visibility = View.GONE
        }
    }

    override fun showInitialView(parentView: ViewGroup?) {
        super.showInitialView(parentView)
        QAdThreadManager.execOnUiThread(Runnable {
            // The initial background uses the same color the animation starts from, so the
            // highlight begins without a visible jump.
            mShakeText?.apply {
                val rect = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = mCornerRadius
                    setColor(ColorUtils.parseColor(DEFAULT_ACTION_COLOR))
                }
                background = rect
            }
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
        // The final stage calls back synchronously, unlike the center view, which waits for its
        // fade-out.
        action.invoke()
    }

    override fun updateShakeInfo(guideStyle: Int, text: String?, subText: String?, bgColor: Int) {
        super.updateShakeInfo(guideStyle, text, subText, bgColor)
        mShakeText?.text = "$text $subText"
        // Affects only animations started after this call.
        mHighlightColor = bgColor
    }

    private fun highlightAnimation(action: () -> Unit = {}) {
        // One drawable is recolored on every frame and reassigned, so the label always shows the
        // current interpolated color.
        val rect = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = mCornerRadius
        }
        // ArgbEvaluator blends each ARGB channel between the two colors; the animated value is a
        // packed color Int.
        ValueAnimator.ofObject(ArgbEvaluator(), ColorUtils.parseColor(
            DEFAULT_ACTION_COLOR
        ), mHighlightColor).apply {
            addUpdateListener {
                rect.setColor(it.animatedValue as Int)
                mShakeText?.background = rect
            }
            duration = ANIMATION_DURATION
            startDelay = ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    action.invoke()
                }
            })
            start()
        }
    }
}
