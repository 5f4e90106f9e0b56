/*
 * Hosts a reward ad full screen by attaching a headless QAdRewardFragment, which receives the
 * launch extras, and forwarding back presses and data updates to it by tag. On create it first
 * checks that the launch key is still registered in QAdRewardEventListenerMgr, and otherwise
 * unlocks the reward and closes. Page reporting is set up once, on the first content change, from
 * intent extras. Touch, configuration and user-interaction events are passed on to the reporting
 * and monitoring helpers.
 */
package com.tencent.qqlive.rewardad.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.AdReportType
import com.tencent.qqlive.protocol.pb.RewardAdInfo
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.view.QADBaseActivity
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils
import com.tencent.qqlive.qadreport.effectreport.SpaAdParam
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.QAdRewardFragment
import com.tencent.qqlive.rewardad.event.QAdRewardEventListenerMgr
import com.tencent.qqlive.rewardad.model.QAdRewardRecoverHandler

open class QAdRewardActivity : QADBaseActivity() {

    companion object {
        private const val TAG = "[RewardAd]QAdRewardActivity"
        const val PARAM_AD_REWARD_PARAM = "param_ad_reward_param"
        const val PARAM_REWARD_AD_INFO = "param_reward_ad_info"
    }

    /**
     * activity重启时，通过key值来判断当前是否需要重新加载
     */
    private fun checkRecovery() {
        // With no intent or extras the key is null; a missing int extra reads as 0 from
        // Bundle.getInt.
        val hashKey = if (intent == null || intent.extras == null) {
            null
        } else {
            intent.extras!!.getInt(PARAM_AD_REWARD_PARAM)
        }
        // An unregistered key, for example a null key or one not re-registered after the app
        // restarted, means nothing is listening for this ad, so the reward is unlocked and the
        // page closes.
        if (!QAdRewardEventListenerMgr.contains(hashKey)) {
            QAdLog.e(TAG, "checkRecovery finish hashKey=$hashKey")
            QAdRewardRecoverHandler.tryUnlockReward()
            finish()
            if (QADUtilsConfig.isDebug()) {
                Toast.makeText(QADUtilsConfig.getAppContext(), "app重启，激励广告自动关闭", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun isUseDefaultPageId(): Boolean {
        return false
    }

    private var mRewardAdInfo: RewardAdInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        QAdLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        checkRecovery()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val rewardFragment = QAdRewardFragment()
        rewardFragment.arguments = intent?.extras
        // The fragment is added without a container and found later only by this tag, so
        // onBackPressed and updateRewardAdData must use the same string.
        supportFragmentManager.beginTransaction().add(rewardFragment, "[RewardAd]QAdRewardFragment").commit()
        // Read after the fragment is added; spaAdParams depends on this value.
        mRewardAdInfo = intent?.getSerializableExtra(PARAM_REWARD_AD_INFO) as RewardAdInfo?
    }

    /**
     * onContentChanged can run more than once, so this flag keeps initVrReport to the first call.
     */
    private var isVrInitFinished: Boolean = false
    override fun onContentChanged() {
        super.onContentChanged()
        if (!isVrInitFinished) {
            initVrReport()
            isVrInitFinished = true
        }
    }

    private fun initVrReport() {
        QAdVideoReportUtils.setVrPageId(this, "page_ad_reward")

        // With no "eid" extra, ref_ele becomes {eid: "ad_watch"}; ref_pg is added only when that
        // extra exists.
        val pgParams = mutableMapOf<String, Any>(
            "ref_ele" to mutableMapOf<String, Any>(
                "eid" to (intent?.getStringExtra("eid") ?: "ad_watch"),
            )
        )

        intent.getSerializableExtra("ref_pg")?.let {
            pgParams["ref_pg"] = it
        }

        QAdVideoReportUtils.setVrPageParams(this, pgParams)
    }

    /**
     * Builds a new SpaAdParam on every read; with no ad info or no order_item it comes back
     * unfilled, and adPos is always set to an empty string.
     */
    val spaAdParams: SpaAdParam
        get() {
            val spaAdParam = SpaAdParam()
            mRewardAdInfo?.let { adInfo ->
                val adOrderItem = adInfo.order_item
                adOrderItem?.let { orderItem ->
                    spaAdParam.adId = orderItem.order_id
                    spaAdParam.adReport =
                        PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EFFECT)
                    spaAdParam.adPos = ""
                    spaAdParam.adReportKey = orderItem.ad_report_key
                    spaAdParam.adReportParam = orderItem.ad_report_param
                }
            }
            return spaAdParam
        }


    /**
     * The fragment decides what back does; the default behaviour runs only when no
     * QAdRewardFragment carries the tag.
     */
    override fun onBackPressed() {
        val rewardFragment =
            supportFragmentManager.findFragmentByTag("[RewardAd]QAdRewardFragment")
        if (rewardFragment is QAdRewardFragment) {
            rewardFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Set again on every focus change, whether focus is gained or lost.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Silently does nothing when the fragment is not attached.
     */
    fun updateRewardAdData(hashKey: Int?) {
        val rewardFragment =
            supportFragmentManager.findFragmentByTag("[RewardAd]QAdRewardFragment")
        if (rewardFragment is QAdRewardFragment) {
            rewardFragment.updateRewardAdData(hashKey)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The collector is told twice: before dispatch with result false and a true flag, then
        // after with the real result and a false flag.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev,dispatchTouchEvent, false)
        return dispatchTouchEvent
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    /**
     * 用户交互事件
     */
    override fun onUserInteraction() {
        SilentCallMonitor.onUserInteraction()
        super.onUserInteraction()
    }
}
