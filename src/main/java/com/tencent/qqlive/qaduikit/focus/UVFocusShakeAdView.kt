/*
 * Layers shake-to-interact UI over a focus ad card: a small shake button, a full-size center shake
 * overlay, and a separate overlay shown while the end mask is visible. setViewData stores the
 * poster, arms the button and reads the center style's start time, and a delayed runnable or
 * handleProgressUpdate later adds the center overlay once. Visibility and selection callbacks
 * pause and resume shaking, and on hide a failed shake is reported through onFocusShakeListener.
 * Every ShakeEvent success builds its report map from the shared shake VR helper, tagged with
 * adTurnStatus, which encodes which shake UI was showing.
 */
package com.tencent.qqlive.qaduikit.focus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdFocusLightInteractionStyle
import com.tencent.qqlive.protocol.pb.AdFocusPoster
import com.tencent.qqlive.protocol.pb.AdFocusType
import com.tencent.qqlive.qadconfig.util.QADUtil
import com.tencent.qqlive.qadfeedui.R
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qaduikit.focus.interaction.OnFocusShakeListener
import com.tencent.qqlive.qaduikit.focus.interaction.QAdFocusCenterShakeView
import com.tencent.qqlive.qaduikit.focus.interaction.QAdFocusShakeHighlightView
import com.tencent.qqlive.qaduikit.focus.interaction.QAdFocusShakeVrHelper
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdShakeActionUtil
import com.tencent.qqlive.qadutils.QAdViewUtils
import com.tencent.qqlive.utils.HandlerUtils

/**
 * Both the center overlay and the end-mask overlay come from createCenterShakeView, so a subclass
 * can swap the overlay type in one place.
 */
open class UVFocusShakeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UVFocusAdView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "QAdFocusShakeView"
    }

    val mShakeBtnLayout: QAdFocusShakeHighlightView
    private var mShakeCenterView: QAdFocusCenterShakeView? = null
    private var mShakeMaskView: QAdFocusCenterShakeView? = null
    private val mShakeSuccessView: View
    private val mShakeMaskSuccessView: View
    /**
     * One Runnable instance is kept so HandlerUtils.removeCallbacks in pauseAction can cancel the
     * same object that handleCenterShake and resumeAction posted.
     */
    private val mDelayShowRunnable by lazy {
        Runnable { addCenterShakeView() }
    }
    /**
     * Makes addCenterShakeView run at most once per cycle; onPlayComplete and resetImageTypeAction
     * clear it.
     */
    private var mHasAddCenterShake = false
    /**
     * The last end-mask state applied; it makes repeated setEndMaskVisible calls no-ops and blocks
     * setViewData while the mask is up.
     */
    private var mLastEndMaskVisible = false
    /**
     * Latest progress offset, handed to a freshly added center overlay so it starts in step with
     * playback.
     */
    private var mHasPlayedTime = 0L
    /**
     * Makes the progress-driven add in handleProgressUpdate fire only once until onPlayComplete
     * clears it.
     */
    private var mHasExecAddActionWhenProgress = false
    private var mPoster: AdFocusPoster? = null
    /**
     * Center-style start time; zero disables both the delayed post and the progress trigger. It is
     * only written for center style, so other styles keep the previous value.
     */
    private var mDelayShowTime = 0
    /**
     * Selection state from onViewVisibleChanged; handleCenterShake and resumeAction only schedule
     * the overlay when it is true.
     */
    var mIsSelect = false
    var onFocusShakeListener: OnFocusShakeListener? = null

    // 暂停后恢复时，据此重新执行图片类型的动作
    var mHasPauseAction = true

    /**
     * Button is 30dp square, offset 7dp on the second axis; the center overlay below uses 40dp and
     * 10dp.
     */
    var mShakeBtnWH =
        Pair(QAdUIUtils.dip2px(30f).toFloat(), QAdUIUtils.dip2px(30f).toFloat())
    var mShakeBtnPosition: Pair<Float, Float> =
        Pair(0f, QAdUIUtils.dip2px(7f).toFloat())
    private val mShakeCenterWH =
        Pair(QAdUIUtils.dip2px(40f).toFloat(), QAdUIUtils.dip2px(40f).toFloat())
    private val mShakeCenterPosition: Pair<Float, Float> =
        Pair(0f, QAdUIUtils.dip2px(10f).toFloat())

    /**
     * Created on first access with the current poster's shake acceleration. setViewData drops it
     * when a poster brings a different acceleration, so the next access creates a new one.
     */
    private var mShakeVrHelperInstance: QAdFocusShakeVrHelper? = null
    /**
     * Acceleration the cached helper was built with; setViewData compares against it.
     */
    private var mShakeVrAcceleration = 0
    private val mShakeVrHelper: QAdFocusShakeVrHelper
        get() = mShakeVrHelperInstance ?: QAdFocusShakeVrHelper(context, mShakeVrAcceleration)
            .also { mShakeVrHelperInstance = it }

    init {
        // The !! makes construction fail if any of these ids is missing from the inflated layout.
        mShakeBtnLayout = findViewById<QAdFocusShakeHighlightView>(R.id.focus_ad_shake_view)!!
        // The description text routes to onClick, which reports a shake click rather than a shake
        // success.
        mShakeBtnLayout.findViewById<TextView>(R.id.tv_shake_focus_desc)!!
            .setOnClickListener(this)
        // These two views are never clicked by the user here; they are handed to ShakeEvent as the
        // view reported with a shake success, one for the normal state and one for the end mask.
        mShakeSuccessView = findViewById<View>(R.id.v_shake_empty_report_view)!!
        mShakeSuccessView.setOnClickListener(this)
        mShakeMaskSuccessView = findViewById<View>(R.id.v_mask_shake_empty_report_view)!!
        mShakeMaskSuccessView.setOnClickListener(this)
    }

    internal fun addCenterShakeView() {
        // A visible end mask has its own overlay, so the center one is not stacked on top of it.
        if (mHasAddCenterShake || mMaskView.visibility == VISIBLE) {
            QAdLog.i(TAG, "return addCenterShakeView")
            return
        }
        mHasAddCenterShake = true
        // Removes a stale overlay from an earlier cycle before a new instance replaces the field.
        if (mShakeCenterView?.parent === this) {
            hideCenterShakeView()
        }
        mShakeCenterView = createCenterShakeView()
        mShakeCenterView?.let {
            // -1 is MATCH_PARENT in both directions, so the overlay covers the whole card.
            addView(it, ViewGroup.LayoutParams(-1, -1))
            forceRefresh()
            it.setBackgroundColor(it.resources.getColor(R.color.half_transparent))
            // The button and the overlay are never shown together; the callback below swaps back
            // when the overlay finishes.
            hideShakeBtn()
            it.updateShakingData(mPoster?.focus_light_item) {
                hideCenterShakeView()
                showShakeBtn()
            }
            it.startShaking(mShakeCenterWH, mShakeCenterPosition)
            // Passes the played time so the overlay can time its own dismissal from the current
            // position.
            it.notifyViewHasAdd(mHasPlayedTime)
            it.mIsSelect = true
            it.setOnShakeListener(ShakeEvent(mShakeSuccessView))
            it.setOnClickListener(this)
            QAdLog.i(TAG, "add center shake complete ")
        }
    }

    /**
     * Walks up the ancestors to the first one with id swipe_target. If that is a RecyclerView and
     * the poster is an image or isMask is true, the whole adapter is rebound; otherwise the view
     * only gets requestLayout. If no such ancestor exists, nothing happens.
     */
    private fun forceRefresh(isMask: Boolean = false) {
        var view: View = this
        while (view.parent != null && view.parent is View) {
            view = view.parent as View
            if (view.id == R.id.swipe_target) {
                if (view is RecyclerView) {
                    if (mPoster?.focus_type == AdFocusType.AD_FOCUS_TYPE_IMAGE || isMask) {
                        view.adapter?.notifyDataSetChanged()
                        return
                    }
                }
                view.requestLayout()
                return
            }
        }
    }

    /**
     * 当前摇一摇的展示状态，用于上报
     */
    private val adTurnStatus: Int
        get() {
            // Report codes: 4 end mask visible, 2 center overlay visible, 1 button highlighted, 3
            // overlay exists but is marked hidden, 0 otherwise. For example, with no mask, the
            // overlay removed with mIsHide true and the button not highlighted, the result is 3.
            if (mMaskView.visibility == VISIBLE) {
                return 4
            }
            if (mShakeCenterView != null && mShakeCenterView?.visibility == VISIBLE) {
                return 2
            } else if (!mShakeBtnLayout.mIsHighlight) {
                return if (mShakeCenterView != null && mShakeCenterView!!.mIsHide) 3 else 0
            }
            return 1
        }

    private fun handleCenterShake(poster: AdFocusPoster?) {
        val style =
            poster?.focus_light_item?.style_item?.style
        // Needs center style, a positive delay and a selected card; if any is missing, the overlay
        // waits for resumeAction or handleProgressUpdate.
        if (style == AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER && mDelayShowTime > 0 && mIsSelect) {
            QAdLog.i(TAG, "add CenterShake mDelayShowTime = $mDelayShowTime, $this")
            HandlerUtils.postDelayed(mDelayShowRunnable, mDelayShowTime.toLong())
        }
    }

    /**
     * The field is not cleared, so mShakeCenterView stays non-null after removal and later null
     * checks still see it.
     */
    private fun hideCenterShakeView() {
        mShakeCenterView?.let {
            it.stopShaking()
            it.setOnShakeListener(null)
            it.notifyViewHasRemove()
            this.removeView(it)
        }
    }

    private fun hideShakeBtn() {
        mShakeBtnLayout.visibility = GONE
        mShakeBtnLayout.stopShaking()
        mShakeBtnLayout.setOnShakeListener(null)
    }

    /**
     * Besides stopping the overlay, this cancels a pending delayed add, so the overlay cannot
     * appear while the card is unselected or hidden.
     */
    private fun pauseAction() {
        mShakeCenterView?.stopShaking()
        mHasPauseAction = true
        HandlerUtils.removeCallbacks(mDelayShowRunnable)
        resetImageTypeAction()
    }

    // 界面不可见时，上报摇一摇失败结果
    private fun reportWhenInvisible() {
        // Only reports when the helper judges the shake failed; the mask overlay's text view is
        // used if that overlay is visible, else the button's.
        if (!mShakeVrHelper.isShakeFail()) return
        mShakeVrHelper.mAdTurnStatus = adTurnStatus
        when {
            mShakeMaskView != null && mShakeMaskView?.visibility == VISIBLE -> onFocusShakeListener?.onShakeComplete(
                mShakeMaskView?.mShakeTextView,
                mShakeVrHelper.getReportMap(true, false),
                true)
            else -> onFocusShakeListener?.onShakeComplete(
                mShakeBtnLayout.mShakeTextView, mShakeVrHelper.getReportMap(true, false), true)
        }
    }

    /**
     * For image posters only: removes the overlay, restores the button, re-arms the add flag and
     * reloads the delay, so the next resumeAction can schedule the overlay again.
     */
    private fun resetImageTypeAction() {
        if (mPoster?.focus_type != AdFocusType.AD_FOCUS_TYPE_IMAGE) {
            return
        }
        if (mShakeCenterView != null) {
            hideCenterShakeView()
            showShakeBtn()
        }
        mShakeBtnLayout.resetWhenFinish()
        mHasAddCenterShake = false
        if ((mPoster
                ?.focus_light_item
                ?.style_item
                ?.style == AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER)
        ) {
            mDelayShowTime = mPoster?.focus_light_item?.style_item?.start_time ?: 0
        }
    }

    private fun resumeAction() {
        // Both overlays restart on every resume; only the rescheduling below is limited to once
        // per pause.
        mShakeCenterView?.restartShaking()
        mShakeMaskView?.restartShaking()
        // 每次暂停后只执行一次
        if (mHasPauseAction && mIsSelect) {
            mHasPauseAction = false
            // 只有图片类型才需要重新插入中心摇一摇
            if (mPoster?.focus_type == AdFocusType.AD_FOCUS_TYPE_IMAGE) {
                mShakeBtnLayout.postAction()
                // Re-posts the same delay counted from resume, not from the original start.
                if (mDelayShowTime > 0) {
                    HandlerUtils.postDelayed(mDelayShowRunnable, mDelayShowTime.toLong())
                }
            }
        }
    }

    private fun showShakeBtn() {
        mShakeBtnLayout.visibility = VISIBLE
        mShakeBtnLayout.restartShaking()
        mShakeBtnLayout.setOnShakeListener(ShakeEvent(mShakeSuccessView))
    }

    open fun createCenterShakeView(): QAdFocusCenterShakeView {
        return QAdFocusCenterShakeView(context)
    }

    override fun getLayoutResourceId() =
        R.layout.qad_uv_focus_shake_ad_view

    /**
     * Example: with mDelayShowTime 3000, offsets 2900 do nothing, 3200 adds the overlay and sets
     * the flag, and 3500 is skipped.
     */
    override fun handleProgressUpdate(timeOffset: Long) {
        mHasPlayedTime = timeOffset
        mShakeBtnLayout.handleHighlightWhenProgress(timeOffset)
        mShakeCenterView?.handleDismissWhenProgress(timeOffset)
        if (!mHasExecAddActionWhenProgress) {
            if (mDelayShowTime > 0 && timeOffset >= mDelayShowTime) {
                mHasExecAddActionWhenProgress = true
                addCenterShakeView()
            }
        }
    }

    override fun onClick(v: View) {
        // The EventCollector before and after calls wrap every click, including those passed to
        // the parent class.
        EventCollector.getInstance().onViewClickedBefore(v)
        if (v.id == R.id.tv_shake_focus_desc) {
            mShakeVrHelper.mAdTurnStatus = adTurnStatus
            onFocusShakeListener?.onShakeClick(v, mShakeVrHelper.getReportMap(false, true))
        } else {
            super.onClick(v)
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun onOpenAppDialogDismiss() {
        // 恢复焦点卡摇一摇
        QAdLog.i(TAG, "shake onOpenAppDialogDismiss...")
        mShakeBtnLayout.restartShaking()
        mShakeCenterView?.restartShaking()
        mShakeMaskView?.restartShaking()
    }

    override fun onOpenAppDialogShow() {
        // 暂停焦点卡摇一摇
        QAdLog.i(TAG, "shake onOpenAppDialogShow...")
        mShakeBtnLayout.stopShaking()
        mShakeCenterView?.stopShaking()
        mShakeMaskView?.stopShaking()
    }

    /**
     * Clears all one-shot state so the next play cycle can show the button and add the overlay
     * again.
     */
    override fun onPlayComplete() {
        hideShakeBtn()
        mShakeBtnLayout.resetWhenFinish()
        mHasAddCenterShake = false
        mHasExecAddActionWhenProgress = false
        mHasPlayedTime = 0L
    }

    override fun onPlayResume() {
        QAdLog.i(TAG, "shake player resume...")
        // Only a button that was already visible is re-armed, so a button hidden for the center
        // overlay stays hidden.
        if (mShakeBtnLayout.visibility != VISIBLE) return
        showShakeBtn()
    }

    override fun onPlayStart(timeOffset: Long, currentTime: Long) {
        // Reloads the button's shake data from the stored poster before showing it.
        mShakeBtnLayout.updateShakingData(mPoster?.focus_light_item)
        showShakeBtn()
        QAdLog.i(TAG, "onPlayStart...")
    }

    /**
     * Selection change: updates mIsSelect before resumeAction or pauseAction read it, then informs
     * both overlays.
     */
    override fun onViewVisibleChanged(visible: Boolean) {
        mIsSelect = visible
        mShakeBtnLayout.onSelectChanged(visible)
        if (visible) {
            resumeAction()
        } else {
            pauseAction()
        }
        mShakeMaskView?.onSelectChanged(visible)
        mShakeCenterView?.onSelectChanged(visible)
        QAdLog.i(TAG, "onViewVisibleChanged = visible = $visible")
    }

    /**
     * View visibility change: when shown, the helper's shake tracking is reset; when hidden,
     * pauseAction runs first and then any failed shake is reported.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            resumeAction()
            mShakeVrHelper.reset()
        } else {
            pauseAction()
            reportWhenInvisible()
        }
        QAdLog.i(TAG, "onVisibilityChanged visibility =$visibility")
    }

    override fun setEndMaskVisible(visible: Boolean) {
        super.setEndMaskVisible(visible)
        QAdLog.i(TAG,
            "setEndMask visible = $visible mLastEndMaskVisible = $mLastEndMaskVisible")
        // Ignores repeats so the mask overlay is not rebuilt on every call with the same value.
        if (mLastEndMaskVisible == visible) {
            return
        }
        mLastEndMaskVisible = visible
        if (visible) {
            // Showing the mask removes the center overlay and builds a fresh mask overlay; hiding
            // it only removes that overlay and does not bring the center one back.
            hideCenterShakeView()
            if (mShakeMaskView?.parent === this) {
                this.removeView(mShakeMaskView)
            }
            mShakeMaskView = createCenterShakeView()
            mShakeMaskView?.id = R.id.ad_end_mask_focus_shake
            this.addView(mShakeMaskView, ViewGroup.LayoutParams(-1, -1))
            mShakeMaskView?.updateShakingData(mPoster?.focus_light_item)
            mShakeMaskView?.startShaking(mShakeCenterWH, mShakeCenterPosition)
            mShakeMaskView?.setOnClickListener(this)
            mShakeMaskView?.setOnShakeListener(ShakeEvent(mShakeMaskSuccessView))
            // isMask true makes forceRefresh rebind the adapter even for video posters.
            forceRefresh(true)
        } else {
            mShakeMaskView?.let {
                it.stopShaking()
                it.setOnShakeListener(null)
                this.removeView(it)
            }
        }
    }

    override fun setHasOneShot(hasOneShot: Boolean) {
        // Pushes this flag into the button's selection state.
        mShakeBtnLayout.mIsSelect = hasOneShot
    }

    override fun setViewData(poster: AdFocusPoster?) {
        // Poster updates are dropped while the end mask is shown, so the mask overlay keeps its
        // data.
        if (mLastEndMaskVisible) return
        QAdLog.i(TAG, "resetViewData mLastEndMaskVisible=$mLastEndMaskVisible")
        this.mPoster = poster
        val acceleration =
            poster?.focus_light_item?.light_interaction_item?.shake_item?.shake_acceleration ?: 0
        // A changed acceleration drops the cached helper; the next mShakeVrHelper access builds
        // one with the new value. A missing value counts as 0.
        if (acceleration != mShakeVrAcceleration) {
            mShakeVrAcceleration = acceleration
            mShakeVrHelperInstance = null
        }
        mShakeBtnLayout.updateShakingData(poster?.focus_light_item)
        mShakeBtnLayout.startShaking(mShakeBtnWH, mShakeBtnPosition)
        mShakeBtnLayout.setOnShakeListener(ShakeEvent(mShakeSuccessView))
        val style = poster?.focus_light_item?.style_item?.style
        if (style == AdFocusLightInteractionStyle.AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER) {
            mDelayShowTime = poster?.focus_light_item?.style_item?.start_time ?: 0
        }
        if (mPoster?.focus_type == AdFocusType.AD_FOCUS_TYPE_IMAGE) {
            handleCenterShake(mPoster)
        } else {
            // Video posters never schedule the overlay here; an existing overlay is only flagged
            // as video type.
            mShakeCenterView?.mIsVideoType = true
        }
    }

    /**
     * Bridges shake callbacks to onFocusShakeListener; clickView is the report view passed to it
     * on success.
     */
    inner class ShakeEvent(private val clickView: View) : OnShakeListener {
        override fun onShakeComplete(shakeValue: Double) {
            // If the card's size check fails, all shake views restart instead of reporting, so the
            // shake is not used up.
            val isValid = QAdViewUtils.checkValidSize(this@UVFocusShakeAdView)
            if (isValid) {
                // Success is silently dropped if the shared shake gate refuses or a linkage splash
                // is in progress.
                if (!QAdShakeActionUtil.canAction()) {
                    return
                }
                if (QAdLinkageSplashManager.INSTANCE.isLinkageSplashing) {
                    return
                }
                mShakeVrHelper.mAdTurnStatus = adTurnStatus
                val map = mShakeVrHelper.getReportMap(true, true)
                // false marks a real success, unlike the failure report in reportWhenInvisible,
                // which passes true.
                onFocusShakeListener?.onShakeComplete(clickView, map, false)
                QADUtil.vibrate(this@UVFocusShakeAdView.context)
                QAdLog.i(TAG, "on focus shake success")
            } else {
                mShakeBtnLayout.restartShaking()
                mShakeCenterView?.restartShaking()
                mShakeMaskView?.restartShaking()
            }
        }

        override fun onShaking(shakeValue: Double, shakenCount: Int) {
            // Hands each shake value to the helper, which keeps the largest for the report map.
            mShakeVrHelper.setMaxShakeValue(shakeValue)
        }
    }
}
