package com.tencent.qqlive.rewardad

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.activity.QAdRewardActivity
import com.tencent.qqlive.rewardad.event.QAdRewardEventListenerMgr

/**
 * The reward ad page's content. QAdRewardActivity adds it without a container, so it sets the
 * activity's content view itself. It talks to the listener that QAdRewardController registered
 * under the page's hash key (the activity's PARAM_AD_REWARD_PARAM): event 2 when the page first
 * shows, event 8 when the user closes it.
 */
class QAdRewardFragment : Fragment() {

    companion object {
        private const val TAG = "[RewardAd]QAdRewardFragment"
    }

    private var mHashKey: Int? = null
    private var mShowNotified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHashKey = arguments?.getInt(QAdRewardActivity.PARAM_AD_REWARD_PARAM)
        QAdLog.i(TAG, "onCreate, hashKey = $mHashKey")
        activity?.setContentView(FrameLayout(requireContext()))
    }

    override fun onResume() {
        super.onResume()
        if (!mShowNotified) {
            mShowNotified = true
            QAdRewardEventListenerMgr.getListener(mHashKey)?.onEvent(2)
        }
    }

    /**
     * The page now belongs to the load registered under this key; its listener gets the page's
     * next events.
     */
    fun updateRewardAdData(hashKey: Int?) {
        QAdLog.i(TAG, "updateRewardAdData, hashKey = $hashKey")
        mHashKey = hashKey
        mShowNotified = false
        if (isResumed) {
            onResume()
        }
    }

    fun onBackPressed() {
        QAdLog.i(TAG, "onBackPressed, hashKey = $mHashKey")
        QAdRewardEventListenerMgr.getListener(mHashKey)?.onEvent(8)
        activity?.finish()
    }
}
