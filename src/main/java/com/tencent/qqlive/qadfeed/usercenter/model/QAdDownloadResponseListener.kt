/*
 * Callback contract for the download feed request: one method receives the decoded response on
 * success, the other an error code and message on failure.
 */
package com.tencent.qqlive.qadfeed.usercenter.model

import com.tencent.qqlive.protocol.pb.AdDownloadFeedResponse

interface QAdDownloadResponseListener {
    /**
     * 广告数据请求成功回调
     */
    fun onAdLoadSuccess(response: AdDownloadFeedResponse)
    /**
     * 广告数据请求失败回调
     */
    fun onAdLoadFail(errorCode: Int, errorMsg: String)
}
