package com.tencent.qqlive.rewardad

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tencent.qqlive.protocol.pb.RewardAdInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.activity.QAdRewardActivity
import com.tencent.qqlive.rewardad.event.QAdRewardEventListenerMgr

/**
 * The reward ad page's content. QAdRewardActivity adds it without a container, so it sets the
 * activity's content view itself. It shows the ad that its caller loaded (the activity's
 * PARAM_REWARD_AD_INFO) with a countdown and a close button, and talks to the listener that
 * QAdRewardController registered under the page's hash key (the activity's PARAM_AD_REWARD_PARAM):
 * event 3 when there is no ad to show, event 2 when the countdown has run out (the ad was watched),
 * event 8 when the user closes the page.
 */
class QAdRewardFragment : Fragment() {

    companion object {
        private const val TAG = "[RewardAd]QAdRewardFragment"
        // no field of the loaded ad gives the watch time
        private const val COUNTDOWN_SECONDS = 15
        private const val SECOND_MS = 1000L
    }

    private var mHashKey: Int? = null
    private var mAdInfo: RewardAdInfo? = null
    // -1 once the countdown has run out
    private var mSecondsLeft = COUNTDOWN_SECONDS
    private var mCountdownView: TextView? = null

    private val mTick = object : Runnable {
        override fun run() {
            val countdownView = mCountdownView ?: return
            if (mSecondsLeft > 0) {
                countdownView.text = getString(R.string.reward_ad_countdown, mSecondsLeft)
                mSecondsLeft--
                countdownView.postDelayed(this, SECOND_MS)
            } else {
                mSecondsLeft = -1
                countdownView.text = mAdInfo?.ad_reward_item?.reward_poster?.unlock_tips
                QAdRewardEventListenerMgr.getListener(mHashKey)?.onEvent(2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHashKey = arguments?.getInt(QAdRewardActivity.PARAM_AD_REWARD_PARAM)
        mAdInfo = arguments?.getSerializable(QAdRewardActivity.PARAM_REWARD_AD_INFO) as? RewardAdInfo
        QAdLog.i(TAG, "onCreate, hashKey = $mHashKey, order = ${mAdInfo?.order_item?.order_id}")
        val activity = requireActivity()
        if (mAdInfo == null) {
            QAdRewardEventListenerMgr.getListener(mHashKey)?.onEvent(3)
            activity.finish()
            return
        }
        activity.setContentView(R.layout.qad_reward_page)
        mCountdownView = activity.findViewById(R.id.reward_ad_countdown)
        activity.findViewById<TextView>(R.id.reward_ad_close)?.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        if (mSecondsLeft >= 0) {
            mCountdownView?.post(mTick)
        }
    }

    override fun onPause() {
        super.onPause()
        mCountdownView?.removeCallbacks(mTick)
    }

    /**
     * The page now belongs to the load registered under this key; its listener gets the page's
     * next events.
     */
    fun updateRewardAdData(hashKey: Int?) {
        QAdLog.i(TAG, "updateRewardAdData, hashKey = $hashKey")
        mHashKey = hashKey
    }

    fun onBackPressed() {
        QAdLog.i(TAG, "onBackPressed, hashKey = $mHashKey")
        mCountdownView?.removeCallbacks(mTick)
        QAdRewardEventListenerMgr.getListener(mHashKey)?.onEvent(8)
        activity?.finish()
    }
}
