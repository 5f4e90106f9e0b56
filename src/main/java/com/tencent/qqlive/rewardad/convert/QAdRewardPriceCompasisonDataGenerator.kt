/*
 * Copies the scene type, ad type info list and penetrate info of a price comparison load info into
 * an AdPriceComparisonRequest, adding no checks or defaults.
 */
package com.tencent.qqlive.rewardad.convert

import com.tencent.qqlive.protocol.pb.AdPriceComparisonRequest
import com.tencent.qqlive.rewardad.data.RewardAdPriceComparisonLoadInfo

object QAdRewardPriceCompasisonDataGenerator {

    /**
     * 生成价格比较请求对象。
     */
    fun makeRewardPriceComparisonRequest(
        loadInfo: RewardAdPriceComparisonLoadInfo
    ): AdPriceComparisonRequest {
        return AdPriceComparisonRequest.Builder().apply {
            scene_type(loadInfo.sceneType)
            ad_type_infos(loadInfo.adTypeInfoList)
            penetrate_info(loadInfo.penetrateInfo)
        }.build()
    }
}
