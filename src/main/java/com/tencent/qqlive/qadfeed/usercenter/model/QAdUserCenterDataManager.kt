/*
 * Throttles personal center ad requests and forwards their results to a caller's listener.
 * requestData sends through QAdUserCenterDataModel only when the current time lies outside the
 * window that starts at mDataStartTime and lasts mRequestFrequency milliseconds. The results
 * return through this class's own listener methods. Both values are stored in shared preferences,
 * so the window carries over to new instances.
 */
package com.tencent.qqlive.qadfeed.usercenter.model

import com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerResponse
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.mma.util.SharedPreferencedUtil
import com.tencent.qqlive.qadfeed.usercenter.QAdUserCenterDevReportManager
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 個人中心Banner廣告數據管理類
 */
class QAdUserCenterDataManager : QAdUserCenterResponseListener {
    val mDataModel = QAdUserCenterDataModel()
    var mDataListener: QAdUserCenterResponseListener? = null // 请求响应监听
    var mDataStartTime: Long = 0L // 请求发起时间
    /**
     * Default window of 60000 ms, used when no positive value has been stored.
     */
    var mRequestFrequency: Long = 60 * 1000L //请求间隔  毫秒

    /**
     * This block runs after the property initializers above, so stored positive values replace the
     * defaults; stored values of zero or less leave the defaults unchanged.
     */
    init {
        initFrequencyTime()
        initRequestStartTime()
    }

    /**
     * 初始化请求时间间隔
     */
    private fun initFrequencyTime() {
        val activity = QADUtilsConfig.getServiceHandler()?.topActivity
        val frequency = SharedPreferencedUtil.getLong(activity, "cn.com.mma.mobile.tracking.sdkconfig", SP_FREQUENCY_TIME)
        if (frequency > 0) {
            QAdLog.i(TAG, "initFrequencyTime:$frequency")
            mRequestFrequency = frequency
        }
    }

    /**
     * 初始化请求开始时间
     */
    private fun initRequestStartTime() {
        val activity = QADUtilsConfig.getServiceHandler()?.topActivity
        val requestTime = SharedPreferencedUtil.getLong(activity, "cn.com.mma.mobile.tracking.sdkconfig", SP_REQUEST_START_TIME)
        if (requestTime > 0) {
            QAdLog.i(TAG, "initRequestStartTime:$requestTime")
            mDataStartTime = requestTime
        }
    }

    /**
     * 判斷當前是否在請求頻控時間中
     */
    private fun isInFrequencyTime(): Boolean {
        val currentTime = System.currentTimeMillis()
        // The window is (start, start + frequency]. With start 1000 and frequency 60000, a call at
        // 30000 is throttled and a call at 61001 is not. A clock earlier than start, or a
        // frequency of 0, never throttles.
        return currentTime > mDataStartTime && currentTime <= mDataStartTime + mRequestFrequency
    }

    /**
     * 保存請求頻控時間
     */
    private fun saveFrequencyTime(frequencyTime: Long) {
        QAdLog.i(TAG, "saveFrequencyTime:$frequencyTime")
        val activity = QADUtilsConfig.getServiceHandler()?.topActivity
        SharedPreferencedUtil.putLong(activity, "cn.com.mma.mobile.tracking.sdkconfig", SP_FREQUENCY_TIME, frequencyTime)
    }

    /**
     * 保存開始請求的時間
     */
    private fun saveRequestStartTime(requestTime: Long) {
        QAdLog.i(TAG, "saveRequestStartTime:$requestTime")
        val activity = QADUtilsConfig.getServiceHandler()?.topActivity
        SharedPreferencedUtil.putLong(activity, "cn.com.mma.mobile.tracking.sdkconfig", SP_REQUEST_START_TIME, requestTime)
    }

    override fun onAdLoadSuccess(adResponse: AdPersonalCenterBannerResponse) {
        QAdLog.i(TAG, "onAdLoadSuccess!")
        mDataStartTime = System.currentTimeMillis()
        // banner_info takes precedence over list_info. A missing request_frequency_ms gives 0,
        // which turns off throttling in this instance; after a restart, 0 is not loaded and the
        // 60000 ms default applies again.
        mRequestFrequency =
            if (adResponse.banner_info != null) {// banner模式
                adResponse.banner_info?.request_frequency_ms ?: 0
            } else if (adResponse.list_info != null) {// 信息流模式
                adResponse.list_info?.request_frequency_ms ?: 0
            } else {
                0
            }
        mDataListener?.onAdLoadSuccess(adResponse)
        mDataListener = null

        // 缓存时间
        saveFrequencyTime(mRequestFrequency)
        saveRequestStartTime(mDataStartTime)
    }

    override fun onAdLoadFail(errorCode: Int, errorMsg: String) {
        QAdLog.i(TAG, "onAdLoadFail:$errorCode,errorMsg:$errorMsg")
        // A failure also restarts the window with the current frequency, so a retry waits just as
        // it would after a success.
        mDataStartTime = System.currentTimeMillis()
        saveRequestStartTime(mDataStartTime)
        mDataListener?.onAdLoadFail(errorCode, errorMsg)
        mDataListener = null
    }

    /**
     * 請求個人中心廣告數據
     */
    fun requestData(dataListener: QAdUserCenterResponseListener): Boolean {
        if (isInFrequencyTime()) {
            QAdLog.i(TAG, "in frequency time, skip request")
            return false
        }
        QAdUserCenterDevReportManager.getInstance().onSendAdRequest()
        mDataListener = dataListener
        QAdLog.i(TAG, "request new data!")
        // The start time is recorded before the request goes out, so another requestData while
        // this one is in flight returns false. On a skipped call the listener is neither stored
        // nor invoked.
        mDataStartTime = System.currentTimeMillis()
        saveRequestStartTime(mDataStartTime)
        mDataModel.sendRequest(this)
        return true
    }

    companion object {
        private const val TAG = "QADUserCenterDataManage"
        private const val SP_FREQUENCY_TIME = "SP_FREQUENCY_TIME"//缓存请求频控时间
        private const val SP_REQUEST_START_TIME = "SP_REQUEST_START_TIME"//缓存請求開始時間
    }
}
