/*
 * Coordinates a set of shake-interaction views for one ad and lets one view at a time listen for
 * device shakes. Views are created per target view in bindShakeView and kept in mAllShakeView.
 * startShake stops the current view, then picks a new one either by its target parent or as the
 * first visible view in ShakeViewComparator order, and stores it in mShakingView. Thresholds,
 * counts, axis factors and display values come from mShakeInteractionItem, with defaults when a
 * field is absent, and changing that item pushes a new config to every bound view. Dialog,
 * foreground/background, channel and visibility callbacks start or stop the current view.
 */
package com.tencent.qqlive.qadcore.widget.shake

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.ams.fusion.widget.olympicshake.OnShakeListener
import com.tencent.qqlive.protocol.pb.AdLightInteractionItem
import com.tencent.qqlive.protocol.pb.AdShakeLightInteractionItem
import com.tencent.qqlive.qadconfig.util.QADUtil
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.service.AdTabChanelChangeListener
import com.tencent.qqlive.qadcore.widget.shake.report.IShakeVRReport
import com.tencent.qqlive.qadcore.widget.shake.view.IPriorityShakeView
import com.tencent.qqlive.qadcore.widget.shake.view.NormalShakeView
import com.tencent.qqlive.qadcore.widget.shake.view.RoundShakeView
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver
import com.tencent.qqlive.qadutils.QAdDialogUtil
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.utils.ColorUtils
import java.util.PriorityQueue

/**
 * context is used to create views, to vibrate and to pass to the report calls; the init block
 * registers the dialog listener as soon as an instance is built.
 */
class QAdPriorityShakeController(val context: Context) {

    /**
     * Called when any bound view is clicked, before that click is reported.
     */
    @set:JvmName("setOnClickListener")
    var mOnClickListener: ((View) -> Unit)? = null

    /**
     * Called when a shaking animation ends, with the report view of the view involved.
     */
    @set:JvmName("setShakingEndListener")
    var mShakingEndListener: ((View?) -> Unit)? = null

    private val mComparator: Comparator<IPriorityShakeView> = ShakeViewComparator
    private val mAllShakeView = mutableListOf<IPriorityShakeView>()
    /**
     * A scratch queue, cleared and refilled on every visible-view lookup, so it holds no state
     * between calls; the capacity is only the starting size.
     */
    private val mShakeViewQueue = PriorityQueue<IPriorityShakeView>(
        DEFAULT_INITIAL_CAPACITY, mComparator
    )
    /**
     * The view currently detecting shakes; stopShake and visibility changes act on it, and it is
     * not cleared when shaking stops.
     */
    var mShakingView: IPriorityShakeView? = null

    private val mAppSwitchListener = AppSwitchListener()
    private val mChannelChangeListener = ChannelChangeListener()
    @set:JvmName("setShakeVRReport")
    var mShakeVrReport: IShakeVRReport? = null
    var mInteractionItem: AdLightInteractionItem? = null
        /**
         * Also assigns mShakeInteractionItem, whose own setter refreshes every bound view's
         * config; Java sees both setters as setInteractionItem overloads told apart by parameter
         * type.
         */
        @JvmName("setInteractionItem")
        set(value) {
            mShakeInteractionItem = value?.shake_item
            field = value
        }
    var mShakeInteractionItem: AdShakeLightInteractionItem? = null
        /**
         * Views bound later pick up the same values in bindShakeView, so the item may be set
         * before or after binding.
         */
        @JvmName("setInteractionItem")
        set(value) {
            field = value
            refreshViewConfig()
        }
    /**
     * When false, bindShakeView creates no new view, and the flag is passed on to reBindView.
     */
    @set:JvmName("setShowShakeIcon")
    var mShowShakeIcon = true

    /**
     * Built on each access. startShake assigns mShakingView before reading this, so each view that
     * starts shaking gets a listener that reports with its own report view.
     */
    private val mOnShakeListener: ShakeListenerImpl
        get() {
            val report = mShakingView?.getShakeReportView()
            return ShakeListenerImpl(report)
        }
    /**
     * The when is an expression with no else, so each ShakeViewType case needs a branch here.
     */
    private fun createShakeView(shakeData: QAdShakeData): IPriorityShakeView {
        return when(shakeData.viewType) {
            ShakeViewType.NORMAL -> {
                NormalShakeView(context)
            }
            ShakeViewType.ROUND -> {
                RoundShakeView(context)
            }
        }
    }

    /**
     * Polls in comparator order and skips views that are not shown; for example, if the
     * comparator's first view is hidden and the second is shown, the second is returned. Returns
     * null when none is shown.
     */
    private fun findFirstVisibleShakeView(): IPriorityShakeView? {
        mShakeViewQueue.clear()
        mShakeViewQueue.addAll(mAllShakeView)
        while (!mShakeViewQueue.isEmpty()) {
            val first = mShakeViewQueue.poll()
            if (first?.isShown() == true) {
                return first
            }
        }
        return null
    }

    /**
     * With a parent, the match is on target view equality alone and ignores visibility; null means
     * no bound view targets that parent.
     */
    private fun findShakeView(shakeParent: ViewGroup?): IPriorityShakeView? {
        if (shakeParent == null) {
            return findFirstVisibleShakeView()
        }
        for (shakeView in mAllShakeView) {
            if (shakeView.getTargetView() == shakeParent) {
                return shakeView
            }
        }
        return null
    }

    /**
     * Captures the report view at creation, so reports stay tied to the view that was shaking when
     * the listener was set.
     */
    inner class ShakeListenerImpl(private val clickView: View?): OnShakeListener {
        override fun onShaking(shValue: Double, shakeCount: Int) {
            if (QADUtilsConfig.isDebug()) {
                QAdLog.d(TAG, "onShaking shaValue:$shValue")
            }
            mShakeVrReport?.onShaking(shValue, shakeCount)
        }

        /**
         * Detection is stopped first and not restarted here. Then the shake is dropped if the view
         * is hidden, a dialog is showing, or the last accepted shake was under 500 ms ago; for
         * example, completions at 1000 and 1300 ms differ by 300, so the second is dropped.
         * mLastShakeTime moves only for accepted shakes.
         */
        override fun onShakeComplete(shValue: Double) {
            QAdLog.d(TAG, "onShakeComplete shaValue:$shValue")
            mShakingView?.stopShake()
            if (mShakingView?.isVisible() == false) {
                return
            }
            if (mIsDialogShow) {
                QAdLog.d(TAG, "filter shake")
                return
            }
            if (System.currentTimeMillis() - mLastShakeTime < 500) {
                QAdLog.d(TAG, "filter shake")
                return
            }
            mLastShakeTime = System.currentTimeMillis()
            mShakingView?.startShakingAnimation {
                mShakingEndListener?.invoke(clickView)
            }

            if (!needForbidVibrate()) {
                QADUtil.vibrate(context)
            }

            // The click path in bindShakeView passes false as the third argument where this passes
            // true.
            mShakeVrReport?.reportWhenSuccess(clickView, context, true, true)
        }
    }
    inner class ChannelChangeListener: AdTabChanelChangeListener {

        /**
         * Tab changes are ignored; only a channel change stops shaking.
         */
        override fun onTabChanged(tabIndex: Int, pageType: Int) {
        }
        override fun onChannelChanged(
            fromChannel: AdTabChanelChangeListener.TabChannelData?,
            toChannel: AdTabChanelChangeListener.TabChannelData?
        ) {
            stopShake()
        }
    }

    inner class AppSwitchListener: QAdAppSwitchObserver.IFrontBackgroundSwitchListener {
        /**
         * Returning to the foreground calls startShake with no parent, so the first visible view
         * in priority order is chosen again.
         */
        override fun onReSwitchFont() {
            startShake()
        }

        override fun onSwitchFront() {
            startShake()
        }

        override fun onSwitchBackground() {
            stopShake()
        }
    }

    /**
     * Each axis falls back to 1.0 separately when the factor object or its field is missing.
     */
    private fun getShakeFactor(): Triple<Float, Float, Float> {
        val x = mShakeInteractionItem?.shake_accelerate_factory?.factory_x ?: DEFAULT_SHAKE_FACTOR
        val y = mShakeInteractionItem?.shake_accelerate_factory?.factory_y ?: DEFAULT_SHAKE_FACTOR
        val z = mShakeInteractionItem?.shake_accelerate_factory?.factory_z ?: DEFAULT_SHAKE_FACTOR
        return Triple(x, y, z)
    }
    fun getShakeCount(): Int {
        return mShakeInteractionItem?.shake_times ?: DEFAULT_SHAKE_TIMES
    }
    /**
     * The configured value is divided by 100; the default 140 gives 1.4f.
     */
    fun getShakeThreshold(): Float {
        val threshold = mShakeInteractionItem?.shake_acceleration ?: DEFAULT_SHAKE_ACCELERATION
        return threshold / 100.0f
    }

    @JvmOverloads
    fun getShakeEndTime(duration: Int = 3000): Int {
        return mShakeInteractionItem?.common_item?.end_time ?: duration
    }
    @JvmOverloads
    fun getShakeBgColor(color: String = "#66000000"): Int {
        val colorValue =  mShakeInteractionItem?.icon_background_color ?: color
        return ColorUtils.parseColor(colorValue)
    }
    @JvmOverloads
    fun getShakeBottomDistancePx(distance: Int = 167): Int {
        val distanceValue = mShakeInteractionItem?.distance_from_bottom ?: distance
        return QAdUIUtils.dip2px(distanceValue)
    }
    fun getShakeShowTime(): Int {
        return mShakeInteractionItem?.common_item?.start_time ?:0
    }
    fun getShakeDesc(): String? {
        return mShakeInteractionItem?.common_item?.desc
    }
    fun getShakeTitle(): String? {
        return mShakeInteractionItem?.common_item?.title
    }
    fun needAccumulateShakeTimes(): Boolean {
        return mShakeInteractionItem?.accumulate_shake_times ?: false
    }
    private fun needForbidVibrate(): Boolean {
        return mShakeInteractionItem?.common_item?.forbid_vibrate ?: false
    }

    /**
     * Returns null when there is no target, when the target is already bound (that view is rebound
     * instead), or when icons are hidden. A new view gets the current config and a click handler
     * and is added to mAllShakeView, but it does not start shaking until startShake.
     */
    fun bindShakeView(shakeData: QAdShakeData): IPriorityShakeView? {
        if (shakeData.targetView == null) {
            return null
        }
        val shouldRebind = mAllShakeView.firstOrNull{ it.getTargetView() == shakeData.targetView} != null
        if (shouldRebind) {
            reBindShakeView(shakeData)
            return null
        }

        if (!mShowShakeIcon) {
            return null
        }
        return createShakeView(shakeData).apply {
            setData(shakeData)
            setShakeConfig(
                QAdShakeConfig(
                    getShakeThreshold(),
                    getShakeCount(),
                    getShakeFactor()
                )
            )
            setOnClickListener {
                mOnClickListener?.invoke(it)
                mShakeVrReport?.reportWhenSuccess(it, this@QAdPriorityShakeController.context, false, true)
            }

            mAllShakeView.add(this)
        }
    }

    /**
     * Starts at 0, so the first completed shake passes the 500 ms check.
     */
    private var mLastShakeTime: Long = 0
    private var mIsDialogShow = false
    /**
     * mIsDialogShow is set before startShake, so onShakeComplete drops shakes while a dialog is
     * present.
     */
    private val mDialogListener = object : QAdDialogUtil.IDialogShowStateListener {
        override fun onDialogDisappear() {
            mIsDialogShow = false
            startShake()
        }

        override fun onDialogPresent() {
            mIsDialogShow = true
            startShake()
        }
    }

    /**
     * mDialogListener is declared above this block, so it is already initialized when registered.
     */
    init {
        QAdDialogUtil.register(mDialogListener)
    }

    private fun reBindShakeView(shakeData: QAdShakeData) {
        mAllShakeView.find {
            it.getTargetView() == shakeData.targetView
        }?.reBindView(shakeData, mShowShakeIcon)
    }
    /**
     * Each view gets its own QAdShakeConfig built from the current item.
     */
    private fun refreshViewConfig() {
        mAllShakeView.forEach {
            it.setShakeConfig(
                QAdShakeConfig(
                    getShakeThreshold(),
                    getShakeCount(),
                    getShakeFactor()
                )
            )
        }
    }

    /**
     * Resumes or stops the current view without choosing a new one, and pairs listener
     * registration with unregistration; hiding also sends the page-out report for the current
     * view.
     */
    fun onViewVisibilityChange(visible: Boolean) {
        if (visible) {
            mShakingView?.startShake()
            mShakeVrReport?.reset()
            QADUtilsConfig.getServiceHandler().register(mAppSwitchListener)
            QADUtilsConfig.getServiceHandler().registerOnTabChangeListener(mChannelChangeListener)
        } else {
            mShakingView?.stopShake()
            mShakeVrReport?.reportWhenPageOut(mShakingView?.getShakeReportView(), context)
            QADUtilsConfig.getServiceHandler().unregister(mAppSwitchListener)
            QADUtilsConfig.getServiceHandler().unregisterOnTabChangeListener(mChannelChangeListener)
        }
    }

    fun reportOriginalExposure(orderParams: Map<String, Any>?) {
        mShakeVrReport?.reportOriginalExposure(mShakingView as View?, orderParams)
    }

    /**
     * The old view is stopped first so only one view detects at a time. The listener is set after
     * mShakingView is assigned so it reports with this view's report view.
     */
    @JvmOverloads
    fun startShake(shakeParent: ViewGroup? = null) {
        QAdLog.i(TAG, "startShake")
        mShakingView?.stopShake()

        findShakeView(shakeParent)?.apply {
            mShakingView = this
            startShake()
            setShakeListener(mOnShakeListener)
            setOnViewReVisibleListener {
                QAdLog.i(TAG, "shakeView = $it")
                // Restarts only if this view is still current; the full startShake may then pick a
                // different view.
                if (mShakingView == it) {
                    this@QAdPriorityShakeController.startShake()
                }
            }
            setOnViewDetachListener {
                if (mShakingView == it) {
                    mShakingView?.stopShake()
                }
            }
        }

        // Runs even when no view was found.
        mShakeVrReport?.reset()
    }

    /**
     * Animates the first visible view without changing mShakingView, so the end listener gets
     * mShakingView's report view, which may belong to another view.
     */
    fun startShakingAnimation() {
        QAdLog.i(TAG, "startShakingAnimation")
        mShakingView?.stopShake()

        findShakeView(null)?.startShakingAnimation {
            mShakingEndListener?.invoke(mShakingView?.getShakeReportView())
        }
    }

    /**
     * mShakingView is kept, so visibility or foreground callbacks can resume it later.
     */
    fun stopShake() {
        QAdLog.i(TAG, "stopShake")
        mShakingView?.stopShake()
    }

    companion object {
        const val DEFAULT_INITIAL_CAPACITY: Int = 10 //优先队列的初始容量
        /**
         * Expressed in hundredths; getShakeThreshold divides by 100.
         */
        private const val DEFAULT_SHAKE_ACCELERATION = 140
        private const val DEFAULT_SHAKE_FACTOR = 1.0f
        private const val DEFAULT_SHAKE_TIMES = 1
        private const val TAG = "QAdPriorityShakeController"
    }

}
