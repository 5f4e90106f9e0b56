/*
 * Base reward-ad layout that handles a countdown text, a loading dialog, a toast text that hides
 * itself and a login dialog. The view fields are public and nullable, and each method does nothing
 * where its field is null. Countdown visibility depends on two flags that must both be set before
 * the tips can show. showToast pairs a delayed hide runnable with an attach listener that cancels
 * that hide.
 */
package com.tencent.qqlive.rewardad.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil
import com.tencent.qqlive.qadcore.data.AdDialogData
import com.tencent.qqlive.qadcore.service.QADServiceHandler
import com.tencent.qqlive.rewardad.R
import java.util.concurrent.TimeUnit

open class RewardVideoAdBaseView(val mContext: Context) : RelativeLayout(mContext) {
    var mCountTextView: TextView? = null
    var mLoadingBar: AutoDismissProgressDialog? = null
    var mToast: TextView? = null
    /**
     * This flag and mIsTipsEnableShow must both be true for setCountDownTipsVisible(true) to show
     * the countdown text.
     */
    private var mIsHitCountDownRange = false
    private var mIsTipsEnableShow = false

    fun setHitCountDownRange(isHit: Boolean) {
        mIsHitCountDownRange = isHit
    }

    fun setCountDownTipsEnable(isEnable: Boolean) {
        mIsTipsEnableShow = isEnable
        setCountDownTipsVisible(isEnable)
    }

    /**
     * Hiding always applies, but showing only takes effect when both flags are set; otherwise the
     * current visibility is left as it is.
     */
    fun setCountDownTipsVisible(isVisible: Boolean) {
        if (!isVisible) {
            mCountTextView?.visibility = View.GONE
        } else if (mIsTipsEnableShow && mIsHitCountDownRange) {
            mCountTextView?.visibility = View.VISIBLE
        }
    }

    /**
     * A null tips string changes nothing; otherwise the text is set even if the flags keep the
     * view hidden.
     */
    fun showCountDownTips(tips: String?) {
        tips?.let {
            setCountDownTipsVisible(true)
            mCountTextView?.text = tips
        }
    }

    fun showLoading() {
        mLoadingBar?.show()
    }

    fun hideLoading() {
        mLoadingBar?.dismiss()
    }

    open fun showToast(tip: String) {
        mToast?.let {
            it.visibility = View.VISIBLE
            it.text = tip
            // Removing the runnable before posting restarts the 3000 ms hide window, so a second
            // toast shown during that window stays for its full duration.
            it.removeCallbacks(mDelayRunnable)
            it.postDelayed(mDelayRunnable, SHOW_TOAST_DURATION)
            // The listener is removed first so it is registered at most once, however often
            // showToast runs.
            it.removeOnAttachStateChangeListener(mAttachStateChangeListener)
            it.addOnAttachStateChangeListener(mAttachStateChangeListener)
        }
    }

    open fun hideToast() {
        mToast?.let {
            it.visibility = View.GONE
            it.removeOnAttachStateChangeListener(mAttachStateChangeListener)
        }
    }

    /**
     * Builds the message from unlockTimeMs, truncated to whole minutes (90000 ms gives 1, and 0
     * gives 15), and shows it through the service handler's custom dialog. Give-up calls
     * onOpenCancel and login calls onOpenConfirm. Nothing shows if no service handler is set, and
     * activity stays null when mContext is not an Activity.
     */
    fun showLoginPanel(unlockTimeMs: Long, listener: OpenAppUtil.OpenAppWithDialogListener?) {
        var activity: Activity? = null
        if (mContext is Activity) {
            activity = mContext
        }

        // Unlocked duration in minutes, 15 when no unlock time is given
        val contentText = "已解锁${if (unlockTimeMs == 0L) {
            15L
        } else {
            TimeUnit.MILLISECONDS.toMinutes(unlockTimeMs)
        }}分钟VIP内容,请登录后进入观看"

        val serviceHandler: QADServiceHandler? = QADUtilsConfig.getServiceHandler()
        val giveUpListener = DialogInterface.OnClickListener { _, _ ->
            listener?.onOpenCancel()
        }
        val loginListener = DialogInterface.OnClickListener { _, _ ->
            listener?.onOpenConfirm()
        }
        val builder = AdDialogData.Builder()
        builder.setMessage(contentText)
        builder.setNegativeText(context.getString(R.string.reward_ad_give_up))
        builder.setNegativeColorId(R.color.skin_c1)
        builder.setNegativeListener(giveUpListener)
        builder.setPositiveText(context.getString(R.string.reward_ad_login))
        builder.setPositiveColorId(R.color.skin_cb)
        builder.setPositiveListener(loginListener)
        val data = builder.build()

        val dialog = serviceHandler?.showCustomDialog(activity, data)

        dialog?.show()
    }

    companion object {
        private const val TAG = "[RewardAd]RewardVideoAdBaseView"
        const val SHOW_TOAST_DURATION = 3000L
    }

    private val mDelayRunnable = object : Runnable {
        override fun run() {
            mToast?.visibility = View.GONE
        }
    }

    /**
     * When the toast is attached to a window again, the pending hide is cancelled, so the toast
     * stays visible until hideToast or another showToast.
     */
    private val mAttachStateChangeListener = object : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeCallbacks(mDelayRunnable)
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }
}
