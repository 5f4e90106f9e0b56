package com.tencent.qqlive.qadfeed.search.model

/**
 * 搜索广告加载回调
 */
interface QAdSearchResponseListener {

    /**
     * 广告加载成功
     * @param searchAdInfo searchAdInfo 广告数据
     */
    fun onAdLoadSuccess(searchAdInfo: QAdSearchAdInfo)

    /**
     * 加载广告失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun onAdLoadFail(errorCode: Int, errorMsg: String)
}
