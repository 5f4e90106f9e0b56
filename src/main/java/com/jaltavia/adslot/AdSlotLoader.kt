/*
 * Base for ad slot loaders holding an optional context; onLoadFinish does nothing unless
 * overridden and may receive null.
 */
package com.jaltavia.adslot

import android.content.Context
import com.tencent.qqlive.protocol.pb.AdSlotResponse

@Deprecated("Deprecated in QAdSDK, Please use QAdFeedDLNAManager in QAdFeedSDK")
abstract class AdSlotLoader<PARAMS,DATA> {
    var context: Context? = null

    companion object

    open fun onLoadFinish(adSlotResponse: AdSlotResponse?) {
    }
}
