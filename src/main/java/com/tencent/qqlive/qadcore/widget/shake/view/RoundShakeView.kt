/*
 * A minimal priority shake view: a round, colored badge whose entrance wiggles the root container
 * sideways and then fades it out. The wiggle is an AnimatorSet built on first use and reused
 * afterwards. It runs six 166 ms translationX steps between +20 dp and -20 dp, followed by a 250
 * ms alpha fade, about 1.25 s in total. On completion the target view is hidden, the root's alpha
 * is restored and the caller is notified.
 */
package com.tencent.qqlive.qadcore.widget.shake.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.tencent.qqlive.qadcore.R
import com.tencent.qqlive.qadcore.common.kotlin.extensions.dpF
import com.tencent.qqlive.qadview.qadanimator.BezierInterpolator

/**
 * 一个极简实现的优先级摇一摇View
 */
class RoundShakeView(context: Context) : PriorityBaseShakeView(context) {

    override val layoutResId: Int get() = R.layout.qad_normal_shake_view

    /**
     * The priority used when the shake data supplies none.
     */
    override fun getViewDefaultPriority(): Int = 200

    /**
     * Called by the base class after inflation, so mShakeLayout is already set; the color fills an
     * oval used as its background.
     */
    override fun updateBgShapeColor(color:Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.shape = GradientDrawable.OVAL
        mShakeLayout?.background = gradientDrawable
    }

    /*********************************************************************************************/
    /*************************************** 入场动效组合 *******************************************/
    /*********************************************************************************************/
    private var mShakingAnimation: AnimatorSet? = null
    override fun startShakingAnimation(onShakingEnd: () -> Unit) {
        // Without a root nothing animates, and onShakingEnd is never called.
        mRootView ?: return
        if (mShakingAnimation == null) {
            mShakingAnimation = initShakingAnimation()
        }
        mShakingAnimation?.start()
        // A fresh listener is added on each call and all listeners are removed at the end, so a
        // later run does not notify earlier callers again.
        mShakingAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mTargetView?.visibility = View.GONE
                // The fade step left the root at alpha 0, so it is reset to 1 for the next run.
                mRootView?.alpha = 1f
                onShakingEnd.invoke()
                mShakingAnimation?.removeAllListeners()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * 水平平移的子动画
     */
    private fun createSubAnimator(from: Float, to: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(
            mRootView,
            "translationX",
            from,
            to
        )
        // Each step eases out over 166 ms; six steps add up to 996 ms of movement.
        animator.interpolator = BezierInterpolator(0.0f, 0.0f, 0.2f, 1.0f)
        animator.duration = 166
        return animator
    }

    private fun createDismissAnimator(): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(
            mRootView,
            "alpha",
            1f,
            0f
        )
        animator.duration = 250
        return animator
    }

    // from (0dp) -> (+20dp) -> (-20dp) -> (+20dp) -> (-20dp) -> (+20dp) -> (0dp)
    // and alpha = 0
    private fun initShakingAnimation(): AnimatorSet? {
        // 20.dpF converts 20 dp into a float pixel value for translationX.
        if (mRootView == null) return null
        mRootView?.alpha = 1f
        val from = 20.dpF
        val to = -from

        val subAnim1 = createSubAnimator(0f, from)
        val subAnim2 = createSubAnimator(from, to)
        val subAnim3 = createSubAnimator(to, from)
        val subAnim4 = createSubAnimator(from, to)
        val subAnim5 = createSubAnimator(to, from)
        val subAnim6 = createSubAnimator(from, 0f)
        val subAnim7 = createDismissAnimator()

        return AnimatorSet().apply {
            // The seven animators run one after another: six moves, then the fade.
            playSequentially(subAnim1, subAnim2, subAnim3, subAnim4, subAnim5, subAnim6, subAnim7)
        }
    }

}
