/*
 * Shows a voucher reward in a vertical carousel by handing the view to a service handler as a tip,
 * and keeps the id the handler returns. updateMessage stores the reward and creates the view once
 * a context arrives. Unless onlyUpdate is set, it shows the reward locked, or unlocked if an
 * unlock was already recorded. Showing first configures the view from the reward, then detaches
 * it, hides any tip still tracked, and asks the handler to place it for carousel_duration.
 * hideView releases the tracked tip, and the animation calls are forwarded to the view.
 */
package com.tencent.qqlive.mediaad.controller.carousel

import android.content.Context
import android.view.View
import com.tencent.qqlive.mediaad.view.carousel.VerticalCarouselView
import com.tencent.qqlive.protocol.pb.CommodityVoucherReward
import com.tencent.qqlive.qadconfig.util.QADUtil
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.common.kotlin.delegate.WeakReferenceDelegate
import com.tencent.qqlive.qadcore.common.kotlin.extensions.reportOriginalExposure
import com.tencent.qqlive.qadcore.common.kotlin.extensions.toIntString
import com.tencent.qqlive.qadcore.data.AdRewardCarouselParams
import com.tencent.qqlive.qadcore.data.QAdShowTipsCallback
import com.tencent.qqlive.qadutils.QAdLog

class QAdCarouselTitleViewController : QAdShowTipsCallback {

    companion object {
        private const val TAG = "QAdCarouselTitleViewController"
    }

    /**
     * Attached to the carousel each time a reward is shown, so set it before updateMessage or
     * updateLockState for it to take effect.
     */
    var mOnItemClick: ((View) -> Unit)? = null
    /**
     * Held through the weak-reference delegate, so it may read back null after the context is
     * collected.
     */
    var mContext by WeakReferenceDelegate<Context>()
    /**
     * Once true, later updateMessage calls redraw in unlocked state instead of the locked one.
     */
    var mIsUnlock = false
    private var mRewardInfo: CommodityVoucherReward? = null
    private var mCarouselView: VerticalCarouselView? = null
    /**
     * Id of the tip currently placed by the handler; empty means none is tracked.
     */
    private var mTipsId = ""

    fun updateMessage(rewardInfo: CommodityVoucherReward, context: Context? = null, onlyUpdate: Boolean = false) {
        mContext = context
        mRewardInfo = rewardInfo
        // Only the first non-null context builds the view; with no view yet and a null context,
        // every show path below does nothing.
        createView(context)
        if (onlyUpdate) {
            return
        }
        if (mIsUnlock) {
            updateLockState(mIsUnlock)
        } else {
            showView(rewardInfo)
        }
    }

    fun updateLockState(isUnlock: Boolean) {
        mIsUnlock = isUnlock
        // Passing false only records the state; nothing is hidden or redrawn.
        if (isUnlock) {
            // Does nothing until updateMessage has stored a reward.
            mRewardInfo?.let {
                showView(it, isUnlock)
            }
        }
    }

    // Returns the view only when it is newly created
    fun createView(context: Context?): VerticalCarouselView? {
        // For example, a second call with a new context returns null and keeps the first view.
        if (context != null && mCarouselView == null) {
            mCarouselView = VerticalCarouselView(context)
            return mCarouselView
        }
        return null
    }

    private fun showView(duration: Long?) {
        // A null carousel_duration skips placement, though the caller has already configured the
        // view and still reports exposure.
        duration?.let {
            mCarouselView?.let { view ->
                QAdLog.i(TAG, "showView")
                // Android rejects adding a view that already has a parent, so it is detached
                // before the handler places it.
                if (view.parent != null) {
                    QADUtil.safeRemoveChildView(view)
                }
                // Releases the earlier tip first, so only one id is tracked at a time.
                if (mTipsId.isNotEmpty()) {
                    hideView()
                }
                // The Long duration is narrowed with toInt; without a service handler the id stays
                // empty.
                mTipsId = QADUtilsConfig.getServiceHandler()?.setRewardCarouselView(
                    AdRewardCarouselParams(
                        view,
                        it.toInt(),
                        this
                    )
                ) ?: ""
            }
        }
    }

    private fun showView(model: CommodityVoucherReward, isUnlock: Boolean = false) {
        mCarouselView?.let { view ->
            view.setOnItemClickListener(mOnItemClick)
            // show_num and single_duration set how many items show and how long each stays.
            view.updateConfig(model.show_num, model.single_duration)
            view.updateCarouselData(model, isUnlock)
            showView(model.carousel_duration)
            // Reported on every show, with is_unlock sent as an int string.
            reportVROriginalExposure(view, isUnlock)
        }
    }

    private fun reportVROriginalExposure(view: View, isUnlock: Boolean) {
        view.reportOriginalExposure("ad_consume_btn", hashMapOf("is_unlock" to isUnlock.toIntString()))
    }

    fun hideView() {
        QAdLog.i(TAG, "hideView")
        // The params carry only the stored id, with no view.
        QADUtilsConfig.getServiceHandler()?.setRewardCarouselView(AdRewardCarouselParams(mTipsId))
        mTipsId = ""
    }

    fun startAnimation() {
        mCarouselView?.startAnimation()
    }

    fun cancelAnimation() {
        mCarouselView?.cancelAnimation()
    }

    /**
     * Tip show and hide callbacks from the handler are ignored.
     */
    override fun onTipsShow() {
    }

    override fun onTipsHide() {
    }
}
