/*
 * Shows a one-line notice by fading the view in, widening the text to its measured width, then
 * fading the text in, and hides it again after a delay the caller chooses. The outer view holds
 * the state (IDLE, EXPANDING, SHOWING, SHRINKING, then back to IDLE) and the pending hide
 * runnable. The inner animator class owns the animators and moves the state from their listeners.
 * showNotice starts only from IDLE, and the end of the show animation posts the delayed hide.
 * hide() and detaching from the window remove the pending runnable and cancel any running
 * animation set.
 */
package com.tencent.submarine.promotionevents.pendant.notice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.MainThread
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.promotionevents.R

// 中奖通知View
class PendantNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound once in init with a non-null assertion, so inflation throws if the layout lacks this
     * id.
     */
    private val noticeTv: TextView

    /**
     * Holds the hide runnable posted on this view, or null when none is pending; it is cleared
     * when the runnable runs or is removed.
     */
    private var delayHideRunnable: Runnable? = null
    /**
     * Set in initView during init, so it is ready before any public method can be called.
     */
    private lateinit var animators: LotteryNoticeAnimators

    /**
     * Only this class changes it; callers can read it to tell whether a notice is on screen or
     * animating.
     */
    var state = STATE.IDLE
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pendant_notice, this)
        noticeTv = findViewById<TextView>(R.id.tv_notice)!!
        initView()
    }

    /**
     * Removes any earlier pending hide first, so at most one is posted at a time. The runnable
     * clears the field before hiding, so a later removeDelayRunnable does not try to remove a
     * runnable that has already run.
     */
    private fun getDelayHideRunnable(endCallback: (() -> Unit)?): Runnable {
        removeDelayRunnable()
        delayHideRunnable = Runnable {
            delayHideRunnable = null
            animators.animateHide(endCallback)
        }
        return delayHideRunnable!!
    }

    private fun initView() {
        // Starts gone and fully transparent, the same values animateShow sets before each fade-in.
        visibility = View.GONE
        alpha = 0f
        animators = LotteryNoticeAnimators()
        VideoReportUtils.setElementId(this, "activity_tips")
    }

    /**
     * Cancelling the animators lets their cancel listeners reset visibility and state if a set is
     * running.
     */
    private fun release() {
        delayHideRunnable?.let {
            removeCallbacks(it)
        }
        animators.release()
    }

    private fun removeDelayRunnable() {
        delayHideRunnable?.let {
            removeCallbacks(it)
            delayHideRunnable = null
        }
    }

    @MainThread
    fun hide() {
        // Nothing is shown or animating, so there is nothing to undo.
        if (state == STATE.IDLE) {
            return
        }
        removeDelayRunnable()
        // A running set's cancel listener also sets GONE and IDLE. The next two lines cover
        // SHOWING, when no animator is running.
        animators.cancel()
        visibility = View.GONE
        state = STATE.IDLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    @MainThread
    fun showNotice(text: String, duration: Long, endCallback: (() -> Unit)?, clickCallback: (() -> Unit)? = null) {
        // A notice that arrives while another is active is dropped, not queued.
        if (state != STATE.IDLE) {
            return
        }
        // The delay counts from the end of the show animation. For example, a duration of 3000
        // keeps the text fully shown for 3 s after the roughly 967 ms expand, then the hide takes
        // 200 ms.
        animators.animateShow(text) {
            postDelayed(getDelayHideRunnable(endCallback), duration)
        }
        // The listener is replaced on every show. Clicks are wrapped in EventCollector's before
        // and after calls around the caller's callback.
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            clickCallback?.invoke()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    fun updateReportParams(title: String, noticeText: String) {
        VideoReportUtils.setElementParam(this, "activity_title", title)
        VideoReportUtils.setElementParam(this, "tips_text", noticeText)
    }

    enum class STATE {
        IDLE, EXPANDING, SHOWING, SHRINKING
    }

    inner class LotteryNoticeAnimators {

        private val textWidthAnim: ValueAnimator
        private val bgAlpha: ObjectAnimator
        private val textAlpha: ObjectAnimator

        private val bgHideAlpha: ObjectAnimator
        private val textHideAlpha: ObjectAnimator

        private var showAnimatorSet: AnimatorSet? = null
        private var hideAnimatorSet: AnimatorSet? = null

        init {
            // Show timeline: the background fades over 0–467 ms, the width grows over 467–667 ms
            // and the text fades in over 700–967 ms.
            bgAlpha = ObjectAnimator.ofFloat(this@PendantNoticeView, "alpha", 0f, 1f).apply {
                interpolator = PathInterpolator(0.65f, 0f, 0.35f, 1f)
                duration = 467
            }
            textWidthAnim = ValueAnimator().apply {
                // Each frame sets the text width to the animated value, truncated to Int, and
                // requests layout so the frame resizes with it.
                addUpdateListener { animation ->
                    val value = (animation.animatedValue as Float).toInt()
                    noticeTv.width = value
                    requestLayout()
                }
                interpolator = PathInterpolator(0.65f, 0f, 0.35f, 1f)
                startDelay = 467
                duration = 200
            }
            textAlpha = ObjectAnimator.ofFloat(noticeTv, "alpha", 0f, 1f).apply {
                interpolator = PathInterpolator(0.65f, 0f, 0.35f, 1f)
                startDelay = 700
                duration = 267
            }

            // These have no duration or interpolator of their own; animateHide sets both on the
            // enclosing set.
            bgHideAlpha = ObjectAnimator.ofFloat(this@PendantNoticeView, "alpha", 1f, 0f)
            textHideAlpha = ObjectAnimator.ofFloat(noticeTv, "alpha", 1f, 0f)
        }

        @MainThread
        fun animateShow(text: String, endCallback: (() -> Unit)? = null) {
            if (state != STATE.IDLE) {
                return
            }
            // Resets alpha, width and text alpha so every show starts from an empty, invisible
            // bubble.
            alpha = 0f
            visibility = View.VISIBLE
            noticeTv.text = text
            noticeTv.width = 0
            noticeTv.alpha = 0f
            // The target width is the measured text plus the first and third content padding
            // values and the arrow width when the view is a PendantBubbleTextView. For example,
            // text 120 px, padding 10 and 10 and arrow 8 animate the width from 0 to 148.
            val paddingArrayWidth = if (noticeTv is PendantBubbleTextView) {
                noticeTv.getContentPadding()[0] + noticeTv.getContentPadding()[2] + noticeTv.getArrowWidth().toInt()
            } else {
                0
            }
            val currentWidth = noticeTv.paint.measureText(text) + paddingArrayWidth
            textWidthAnim.setFloatValues(0f, currentWidth)
            showAnimatorSet = AnimatorSet().apply {
                playTogether(bgAlpha, textWidthAnim, textAlpha)
                addListener(object : Animator.AnimatorListener {
                    // AnimatorSet calls onAnimationEnd after onAnimationCancel. This flag stops
                    // that end call from setting SHOWING and posting the delayed hide.
                    private var canceled = false

                    override fun onAnimationStart(animation: Animator) {
                        state = STATE.EXPANDING
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (canceled) {
                            return
                        }
                        showAnimatorSet = null
                        state = STATE.SHOWING
                        endCallback?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        canceled = true
                        showAnimatorSet = null
                        visibility = View.GONE
                        state = STATE.IDLE
                    }

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
                start()
            }
        }

        @MainThread
        fun animateHide(endCallback: (() -> Unit)? = null) {
            // If hide() already reset the view, the delayed runnable reaches this point and does
            // nothing.
            if (state != STATE.SHOWING) {
                return
            }
            hideAnimatorSet = AnimatorSet().apply {
                playTogether(bgHideAlpha, textHideAlpha)
                duration = DEFAULT_HIDE_DURATION
                interpolator = PathInterpolator(0.65f, 0f, 0.35f, 1f)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        state = STATE.SHRINKING
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        hideAnimatorSet = null
                        visibility = View.GONE
                        state = STATE.IDLE
                        endCallback?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        hideAnimatorSet = null
                        visibility = View.GONE
                        state = STATE.IDLE
                    }

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
                start()
            }
        }

        /**
         * Cancels whichever set is running; the listeners then reset visibility and state.
         */
        fun cancel() {
            showAnimatorSet?.cancel()
            hideAnimatorSet?.cancel()
        }

        fun release() {
            cancel()
        }
    }

    companion object {
        const val TAG = "LotteryNoticeView"

        private const val DEFAULT_HIDE_DURATION = 200L
    }
}
