/*
 * Function object that hands a possibly null ad slot response to the loader's onLoadFinish.
 */
package com.jaltavia.adslot

import com.tencent.qqlive.protocol.pb.AdSlotResponse

internal class QAdSlotManagerRequest1(
    private val loader: AdSlotLoader<*, *>
) : Function1<AdSlotResponse?, Unit> {

    override fun invoke(response: AdSlotResponse?) {
        loader.onLoadFinish(response)
    }
}
