/*
 * Shows a shake prompt: it inflates a layout, places an OlympicShakeIconView over a placeholder
 * and passes the icon's shake callbacks on to an optional listener. updateShakingData sets the
 * text, threshold, count, axis factors and delay from an AdFocusLightInteractionItem. startShaking
 * adds the icon, decodes its bitmap off the main thread, starts it and then arms a delayed
 * one-shot action. Selection, visibility and window attach or detach pause and resume both the
 * shaking and that timer. mCurShowDuration and mIsActionPaused track elapsed time so that a resume
 * waits only for the time that is left.
 */
package com.tencent.qqlive.qaduikit.focus.interaction

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.ams.fusion.widget.olympicshake.OlympicShakeIconView
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener
import com.tencent.qqlive.protocol.pb.AdFocusLightInteractionItem
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.utils.HandlerUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class QAdFocusShakeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context, attributeSet, i), OnShakeListener {

    companion object {
        private const val DEFAULT_DESC = "摇一摇发现惊喜"
        private const val DEFAULT_SHAKE_COUNT = 5
        private const val DEFAULT_SHAKE_THRESHOLD = 170.0f
        private const val TAG = "QAdFocusShakeView"
    }

    /**
     * Delay in milliseconds before mActionRunnable fires, taken from style_item.duration; zero or
     * below turns off both the timed action and handleHighlightWhenProgress.
     */
    var mActionDelayDuration: Int = 0

    // Start time while running, elapsed time while paused
    private var mCurShowDuration: Long = 0L
    // True while mCurShowDuration holds elapsed time
    private var mIsActionPaused: Boolean = false
    /**
     * Set on the first run of mActionRunnable and cleared only by resetWhenFinish, so timer and
     * progress posts cannot trigger execActionRunnable twice.
     */
    private var mIsExecActionRunnable: Boolean = false
    var mIsSelect: Boolean = false
    /**
     * Makes repeat startShaking calls do nothing until stopShaking clears it.
     */
    private var mIsShaking: Boolean = false
    private var mShakeListener: OnShakeListener? = null
    private var mShakeJob: Job? = null
    /**
     * Size and position from the last start, kept so restartShaking can rerun the whole setup
     * after stopShaking cancelled the job.
     */
    private var mShakeIconParams: Pair<Pair<Float, Float>, Pair<Float, Float>>? = null

    // Runs execActionRunnable() at most once until resetWhenFinish()
    val mActionRunnable: Runnable by lazy {
        Runnable {
            if (!mIsExecActionRunnable) {
                mIsExecActionRunnable = true
                execActionRunnable()
            }
        }
    }

    var mAnimationEndAction: () -> Unit = {}

    val mShakeIconView: OlympicShakeIconView = OlympicShakeIconView(context)
    val mPlaceHolder: View
    val mShakeTextView: TextView
    private val mShakeContainer: ViewGroup

    /**
     * Inflating with this as root attaches the layout; the three ids must exist in getLayoutId's
     * layout or the !! lookups throw. The icon is not set to stop on completion, so stopping it is
     * left to stopShaking.
     */
    init {
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        mPlaceHolder = findViewById<View>(R.id.iv_shake_focus_place_holder)!!
        mShakeTextView = findViewById<TextView>(R.id.tv_shake_focus_desc)!!
        mShakeContainer = findViewById<ViewGroup>(R.id.rl_shake_focus_layout)!!
        mShakeIconView.setAutoStopWhenComplete(false)
    }

    // Subclasses perform the delayed action here
    open fun execActionRunnable() {
    }

    /**
     * Any missing level falls back to x 1.0, y 1.0 and z 0.5, the same defaults setShakeFactor
     * uses.
     */
    private fun getShakeFactor(adFocusLightInteractionItem: AdFocusLightInteractionItem?): Triple<Float, Float, Float> {
        val shakeAccelerateFactory = adFocusLightInteractionItem?.light_interaction_item?.shake_item?.shake_accelerate_factory
        return Triple(
            shakeAccelerateFactory?.factory_x ?: 1.0f,
            shakeAccelerateFactory?.factory_y ?: 1.0f,
            shakeAccelerateFactory?.factory_z ?: 0.5f
        )
    }

    /**
     * A start timestamp becomes elapsed time only once: started at 10000 and paused at 12500
     * stores 2500, and further pauses keep it. The pending runnable is removed so it cannot fire
     * while paused.
     */
    private fun pauseAction() {
        if (!mIsActionPaused) {
            mCurShowDuration = System.currentTimeMillis() - mCurShowDuration
            mIsActionPaused = true
        }
        stopShaking()
        HandlerUtils.removeCallbacks(mActionRunnable)
    }

    private fun setShakeValue(f: Float, i: Int) {
        mShakeIconView.setShakeValue(f, i)
        QAdLog.i(TAG, "shakeThreshold=$f")
    }

    private fun startShakingWithParams(wh: Pair<Float, Float>, position: Pair<Float, Float>) {
        mShakeIconParams = wh to position
        // The bitmap is decoded on IO and the icon is set up back on Main. postAction runs only
        // after start(), so the delay counts from when the icon starts. stopShaking cancels this
        // job.
        mShakeJob = CoroutineScope(Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.IO) {
                BitmapFactory.decodeResource(context.resources, R.drawable.qad_focus_shake_icon)
            }
            mShakeIconView.setIconBitmap(bitmap)
            mShakeIconView.setIconSize(wh.first, wh.second)
            mShakeIconView.setIconPosition(position.first, position.second)
            mShakeIconView.start()
            postAction()
        }
    }

    open fun getLayoutId(): Int {
        return R.layout.qad_focus_shake_center_layout
    }

    /**
     * j is compared with the delay in the same units: with a delay of 3000, j of 3200 posts the
     * runnable now, and the guard in mActionRunnable stops repeats.
     */
    fun handleHighlightWhenProgress(j: Long) {
        if (mActionDelayDuration <= 0 || j < mActionDelayDuration) {
            return
        }
        HandlerUtils.post(mActionRunnable)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeActionWithRemainTime()
        QAdLog.i(TAG, "onAttachedToWindow $this")
    }

    public override fun onDetachedFromWindow() {
        // Pausing before super records elapsed time and drops the pending runnable while the view
        // leaves the window.
        pauseAction()
        super.onDetachedFromWindow()
        QAdLog.i(TAG, "onDetachedFromWindow $this")
    }

    fun onSelectChanged(z: Boolean) {
        mIsSelect = z
        if (z) {
            resumeActionWithRemainTime()
        } else {
            pauseAction()
        }
        QAdLog.i(TAG, "onSelectChanged = visible = $z")
    }

    override fun onShakeComplete(d: Double) {
        QAdLog.i(TAG, "onShakeComplete $this")
        val onShakeListener = mShakeListener
        onShakeListener?.onShakeComplete(d)
    }

    override fun onShaking(d: Double, i: Int) {
        val onShakeListener = mShakeListener
        onShakeListener?.onShaking(d, i)
    }

    /**
     * Any value other than VISIBLE, INVISIBLE or GONE, pauses. changedView may be an ancestor, so
     * a hidden parent also pauses this view.
     */
    public override fun onVisibilityChanged(changedView: View, i: Int) {
        super.onVisibilityChanged(changedView, i)
        if (i == View.VISIBLE) {
            resumeActionWithRemainTime()
        } else {
            pauseAction()
        }
        QAdLog.i(TAG, "onVisibilityChanged visibility=$i $this")
    }

    fun postAction() {
        QAdLog.i(TAG, "post action. ActionDelayDuration = $mActionDelayDuration")
        val i = mActionDelayDuration
        if (i > 0) {
            // When selected, the start time is recorded and the full delay is posted.
            if (mIsSelect) {
                HandlerUtils.postDelayed(mActionRunnable, i.toLong())
            }
            // Recorded as paused with no elapsed time when not selected, so a later selection
            // resumes with the full delay instead of never firing.
            mCurShowDuration = if (mIsSelect) System.currentTimeMillis() else 0L
            mIsActionPaused = !mIsSelect
        }
    }

    open fun resetWhenFinish() {
        mIsExecActionRunnable = false
    }

    fun restartShaking() {
        val params = mShakeIconParams
        // A cancelled job may have stopped before the bitmap was set, so the full setup runs
        // again, which also re-arms the timer through postAction. Otherwise only the icon
        // restarts.
        if (mShakeJob?.isCancelled == true && params != null) {
            startShakingWithParams(params.first, params.second)
        } else {
            mShakeIconView.start()
        }
        QAdLog.i(TAG, "restartShaking $this")
    }

    open fun resumeActionWithRemainTime() {
        // A GONE or unselected view neither shakes nor resumes the timer.
        if (visibility == View.GONE || !mIsSelect) {
            return
        }
        restartShaking()
        val remainTime = mActionDelayDuration - mCurShowDuration
        // When not paused, the timer is still running or was never recorded, so there is nothing
        // to resume. A non-positive remainder means the delay has already run out.
        if (!mIsActionPaused || remainTime <= 0L) {
            return
        }
        // Elapsed time turns back into a start time: with a delay of 5000 and 2500 elapsed, the
        // remaining 2500 is posted and the start is set 2500 ms in the past, so a later pause
        // again gets the total elapsed time.
        mCurShowDuration = System.currentTimeMillis() - mCurShowDuration
        mIsActionPaused = false
        HandlerUtils.postDelayed(mActionRunnable, remainTime)
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        // Only the text view gets the listener, so clicks elsewhere in this view are not sent to
        // it.
        mShakeTextView.setOnClickListener(onClickListener)
    }

    fun setOnShakeListener(onShakeListener: OnShakeListener?) {
        mShakeListener = onShakeListener
        // This view registers as the icon's listener only when there is a listener to forward to.
        mShakeIconView.setOnShakeListener(if (onShakeListener != null) this else null)
        QAdLog.i(TAG, "onShakeCo setOnShakeListener listener=$mShakeListener $this")
    }

    fun setShakeFactor(f: Float?, f2: Float?, f3: Float?) {
        mShakeIconView.setShakeFactor(f ?: 1.0f, f2 ?: 1.0f, f3 ?: 0.5f)
    }

    fun startShaking(wh: Pair<Float, Float>, position: Pair<Float, Float>) {
        if (mIsShaking) {
            return
        }
        mIsShaking = true
        // Posting on the placeholder waits until its layoutParams are set. The icon is added to
        // the container only once, with the placeholder's params.
        mPlaceHolder.post {
            if (mShakeIconView.parent == null) {
                mShakeContainer.addView(mShakeIconView, mPlaceHolder.layoutParams)
            }
            startShakingWithParams(wh, position)
        }
    }

    fun stopShaking() {
        mIsShaking = false
        mShakeJob?.cancel()
        mShakeIconView.stop()
        QAdLog.i(TAG, "stopShaking $this")
    }

    open fun updateShakingData(adFocusLightInteractionItem: AdFocusLightInteractionItem?, function0: () -> Unit = {}) {
        // The delay and the end action are always replaced, but text and shake settings change
        // only when a shake_item is present.
        mActionDelayDuration = adFocusLightInteractionItem?.style_item?.duration ?: 0
        val shakeItem = adFocusLightInteractionItem?.light_interaction_item?.shake_item
        if (shakeItem != null) {
            mShakeTextView.text = shakeItem.common_item?.title ?: DEFAULT_DESC
            val shakeThreshold: Number = shakeItem.shake_acceleration ?: DEFAULT_SHAKE_THRESHOLD
            val shakeCount = shakeItem.shake_times ?: DEFAULT_SHAKE_COUNT
            // The acceleration is divided by 100, so the default 170 gives a threshold of 1.7.
            setShakeValue(shakeThreshold.toFloat() / 100.0f, shakeCount)
            val shakeFactor = getShakeFactor(adFocusLightInteractionItem)
            setShakeFactor(shakeFactor.first, shakeFactor.second, shakeFactor.third)
        }
        mAnimationEndAction = function0
    }
}
