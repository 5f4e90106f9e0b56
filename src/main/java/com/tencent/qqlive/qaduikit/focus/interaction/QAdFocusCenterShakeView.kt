/*
 * A shake view variant whose action fades the view out and then runs the end callback. The action
 * can fire from the base class's timed resume, or from playback progress. notifyViewHasAdd records
 * the playback time at which the view appeared and arms handleDismissWhenProgress;
 * notifyViewHasRemove disarms it again.
 */
package com.tencent.qqlive.qaduikit.focus.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.tencent.qqlive.mediaad.view.preroll.downloadguide.SimpleAnimationListener
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.utils.HandlerUtils

open class QAdFocusCenterShakeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): QAdFocusShakeView(context, attrs, defStyleAttr) {

    /**
     * Gates handleDismissWhenProgress. It is set by notifyViewHasAdd and cleared by
     * notifyViewHasRemove.
     */
    private var mHasAdd = false
    private var mStartTime = 0L
    var mIsHide: Boolean = false
    var mIsVideoType: Boolean = false

    /**
     * mIsHide becomes true only once the fade-out animation ends, and the end callback is invoked
     * right after.
     */
    override fun execActionRunnable() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.qad_shake_focus_fade_out)
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                mIsHide = true
                mAnimationEndAction.invoke()
            }
        })
        startAnimation(animation)
    }

    override fun getLayoutId(): Int {
        return R.layout.qad_focus_shake_center_layout
    }

    /**
     * For video type the base resume is skipped. Shaking still restarts whenever the view is not
     * GONE and is selected.
     */
    override fun resumeActionWithRemainTime() {
        if (!mIsVideoType) {
            super.resumeActionWithRemainTime()
        }

        if (visibility != View.GONE && mIsSelect) {
            restartShaking()
        }
    }

    fun notifyViewHasRemove() {
        mHasAdd = false
    }

    fun notifyViewHasAdd(hasPlayedTime: Long) {
        this.mStartTime = hasPlayedTime
        mHasAdd = true
    }

    /**
     * Example: start time 1000 and delay 3000 post the action once timeOffset reaches 4000. Every
     * later qualifying call posts again, since nothing here clears mHasAdd.
     */
    fun handleDismissWhenProgress(timeOffset: Long) {
        if (mHasAdd && mStartTime + mActionDelayDuration <= timeOffset) {
            HandlerUtils.post(mActionRunnable)
        }
    }
}
