/*
 * Turns a protocol view-pager feature object into a pager style, wrapping interval, autoplay,
 * circular, page gap and both side margins as attribute values in one pass; a null feature returns
 * null instead of a style with null fields.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBViewPagerFeatureT

class TDFViewPagerStyle {
    var interval: TDFAttributeValue? = null
    var autoplay: TDFAttributeValue? = null
    var circular: TDFAttributeValue? = null
    var pageGap: TDFAttributeValue? = null
    var previousMargin: TDFAttributeValue? = null
    var nextMargin: TDFAttributeValue? = null

    companion object {
        fun createWithFB(fbStyle: FBViewPagerFeatureT?): TDFViewPagerStyle? {
            if (fbStyle == null) {
                return null
            }

            // Each of the six fields is set from its same-named feature field; no value is
            // defaulted or checked here.
            val style = TDFViewPagerStyle()
            style.interval = TDFAttributeValue.createWithFB(fbStyle.interval)
            style.autoplay = TDFAttributeValue.createWithFB(fbStyle.autoplay)
            style.circular = TDFAttributeValue.createWithFB(fbStyle.circular)
            style.pageGap = TDFAttributeValue.createWithFB(fbStyle.pageGap)
            style.previousMargin = TDFAttributeValue.createWithFB(fbStyle.previousMargin)
            style.nextMargin = TDFAttributeValue.createWithFB(fbStyle.nextMargin)

            return style
        }
    }
}
