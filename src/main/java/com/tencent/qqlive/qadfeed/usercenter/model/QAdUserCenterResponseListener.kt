package com.tencent.qqlive.qadfeed.usercenter.model

import com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerResponse

/**
 * QAdUserCenterResponseListener
 *
 * 請求結果監聽回調借口
 *
 */
interface QAdUserCenterResponseListener {
    /**
     * 廣告數據請求成功回調
     */
    fun onAdLoadSuccess(adResponse: AdPersonalCenterBannerResponse)
    /**
     * 廣告數據請求失敗回調
     */
    fun onAdLoadFail(errorCode: Int, errorMsg: String)
}
