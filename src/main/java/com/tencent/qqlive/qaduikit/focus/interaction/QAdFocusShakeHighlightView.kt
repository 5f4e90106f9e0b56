/*
 * A shake view variant whose action shrinks the shake icon and then animates the text background
 * from the action color to a highlight color. updateShakingData sets the action delay and
 * highlight color, but only for the highlight interaction style; other styles get a zero delay.
 * resetWhenFinish restores the background, the icon scale and the highlight flag so the view can
 * run again.
 */
package com.tencent.qqlive.qaduikit.focus.interaction

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import com.tencent.qqlive.protocol.pb.AdFocusLightInteractionItem
import com.tencent.qqlive.protocol.pb.AdFocusLightInteractionStyle
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.utils.AppUIUtils
import com.tencent.qqlive.utils.ColorUtils

open class QAdFocusShakeHighlightView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : QAdFocusShakeView(context, attrs, defStyleAttr){
    private companion object {
        private const val RESET_SCALE = 1.0f
        private const val ANIMATION_DURATION = 200L
        @Deprecated("eaw")
        private const val DEFAULT_HIGHLIGHT_COLOR = "#ff6022"
        @Deprecated("eaw")
        private const val DEFAULT_ACTION_COLOR = "#00000000"
        @Deprecated("eaw")
        private const val TAG = "QAdFocusShakeView"
    }

    /**
     * Both fields are filled during construction through overridable getters, so subclass
     * overrides of those getters supply the initial radius and color.
     */
    private var mDefaultCornerRadius = getDefaultCornerRadius()
    private var mHighlightColor: String = getDefaultHighColor()

    var mIsHighlight = false

    /**
     * Both animations start together. The scale runs over the first 200 ms, and the color change
     * waits 200 ms, so it plays as the shrink ends.
     */
    override fun execActionRunnable() {
        mIsHighlight = true
        scaleAnimation()
        highlightAnimation()
    }

    open fun getDefaultCornerRadius(): Float {
        return AppUIUtils.dip2px(30f).toFloat()
    }

    override fun getLayoutId(): Int {
        return R.layout.qad_focus_shake_btn_layout
    }

    /**
     * Scales the icon from 1.0 to 0.8 and leaves it at 0.8. Only resetWhenFinish sets it back to
     * 1.0.
     */
    private fun scaleAnimation() {
        val scale = ValueAnimator.ofFloat(RESET_SCALE, 0.8f)
        scale.addUpdateListener {
            mShakeIconView.scaleX = it.animatedValue as Float
            mShakeIconView.scaleY = it.animatedValue as Float
        }
        scale.setDuration(ANIMATION_DURATION)
        scale.start()
    }

    /**
     * A new rounded drawable is built on each call and reassigned as the text background on every
     * animation frame.
     */
    fun highlightAnimation() {
        val drawable = GradientDrawable()
        // 设置背景形状为矩形
        drawable.shape = GradientDrawable.RECTANGLE
        // 设置背景的圆角半径
        drawable.cornerRadius = mDefaultCornerRadius
        // 设置背景色
        val colorFromColor = ColorUtils.parseColor(getDefaultActColor())
        val colorToColor = ColorUtils.parseColor(mHighlightColor)
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorFromColor, colorToColor)
        animator.addUpdateListener {
            drawable.setColor(it.animatedValue as Int)
            mShakeTextView.background = drawable
        }
        animator.setDuration(ANIMATION_DURATION)
        animator.startDelay = ANIMATION_DURATION
        animator.start()
    }

    /**
     * Resets without animation. The background returns to the action color, the icon to full
     * scale, and mIsHighlight to false.
     */
    override fun resetWhenFinish() {
        super.resetWhenFinish()

        val drawable = GradientDrawable()
        // 设置背景形状为矩形
        drawable.shape = GradientDrawable.RECTANGLE
        // 设置背景的圆角半径
        drawable.cornerRadius = mDefaultCornerRadius
        // 设置背景色
        drawable.setColor(ColorUtils.parseColor(getDefaultActColor()))
        mShakeTextView.background = drawable

        mShakeIconView.scaleX = RESET_SCALE
        mShakeIconView.scaleY = RESET_SCALE
        mIsHighlight = false
    }

    override fun updateShakingData(interactionItem: AdFocusLightInteractionItem?, action: (() -> Unit)) {
       super.updateShakingData(interactionItem, action)

        // A null item, a missing style, or a non-highlight style zeroes the delay and keeps the
        // previous highlight color.
        if (interactionItem?.style_item?.style != AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT) {
            mActionDelayDuration = 0
            return
        }
        // A missing start_time gives a delay of 0. A missing highlight_color falls back to
        // getDefaultHighColor, so the color always holds a parseable default.
        mActionDelayDuration = interactionItem.style_item?.start_time ?: 0
        mHighlightColor = interactionItem.style_item?.highlight_color ?: getDefaultHighColor()
        QAdLog.i(TAG, "mActionDelayDuration = $mActionDelayDuration, mHighlightColor = $mHighlightColor")
    }

    /**
     * Open so subclasses can supply their own highlight and action colors. They are read at
     * construction and by each animation and reset.
     */
    open fun getDefaultHighColor(): String {
        return DEFAULT_HIGHLIGHT_COLOR
    }

    open fun getDefaultActColor(): String {
        return DEFAULT_ACTION_COLOR
    }
}
