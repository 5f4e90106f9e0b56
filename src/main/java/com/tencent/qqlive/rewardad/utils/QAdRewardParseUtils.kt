/*
 * Turns reward-ad protobuf payloads into usable values. One method decodes an AdWelfareRequest
 * from an Any and splits its params string into a key/value map. The other picks the message class
 * for an unlock info by its type and decodes its data. On missing input both return an empty map
 * or null rather than failing.
 */
package com.tencent.qqlive.rewardad.utils

import android.text.TextUtils
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.RewardAdDownloadItem
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo
import com.tencent.qqlive.protocol.pb.RewardAdSubmarineItem
import com.tencent.qqlive.protocol.pb.RewardAdUnlockInfoType
import com.tencent.qqlive.protocol.pb.RewardAdVideoItem
import com.tencent.qqlive.protocol.pb.submarine.AdWelfareRequest
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils
import com.tencent.qqlive.qadutils.QAdPBParseUtils
import com.tencent.qqlive.utils.Utils
import java.util.HashMap

object QAdRewardParseUtils {
    /**
     * Decodes the request with PBParseUtils, splits params on '&' and then each piece on '='. Only
     * pieces with exactly two parts are kept, so "x=1&y=2&z" gives {x=1, y=2}. A later duplicate
     * key overwrites an earlier one.
     */
    fun parseAdWelfareRequestParamsToMap(any: Any?): Map<String, String> {
        val result = HashMap<String, String>()
        val adWelBenefitCardAction = PBParseUtils.parseAnyData(AdWelfareRequest::class.java, any)
        val params = adWelBenefitCardAction?.params
        if (TextUtils.isEmpty(params)) {
            return result
        }
        val keyvalues = params!!.split("&".toRegex()).toTypedArray()
        if (Utils.isEmpty(keyvalues)) {
            return result
        }
        for (keyvalue in keyvalues) {
            val keyAndvalue = keyvalue.split("=".toRegex()).toTypedArray()
            if (keyAndvalue.size == 2) {
                result[keyAndvalue[0]] = keyAndvalue[1]
            }
        }
        return result
    }

    /**
     * Decodes data as a RewardAdVideoItem, RewardAdDownloadItem or RewardAdSubmarineItem, chosen
     * by unlock_info_type. A null input or any other type gives null, so callers must check the
     * runtime type of the result.
     */
    fun parseUnlockInfo(unlockInfo: RewardAdNewUnlockInfo?): kotlin.Any? {
        return unlockInfo?.let {
            when(it.unlock_info_type) {
                RewardAdUnlockInfoType.REWARD_AD_UNLOCK_INFO_TYPE_VIDEO -> {
                    QAdPBParseUtils.parseAnyData(RewardAdVideoItem::class.java, it.data)
                }
                RewardAdUnlockInfoType.REWARD_AD_UNLOCK_INFO_TYPE_DOWNLOAD -> {
                    QAdPBParseUtils.parseAnyData(RewardAdDownloadItem::class.java, it.data)
                }
                RewardAdUnlockInfoType.REWARD_AD_UNLOCK_INFO_TYPE_SUBMARINE -> {
                    QAdPBParseUtils.parseAnyData(RewardAdSubmarineItem::class.java, it.data)
                }
                else -> null
            }
        }
    }
}
