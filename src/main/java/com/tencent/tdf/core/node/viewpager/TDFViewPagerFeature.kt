/*
 * Holds the seven view pager style values as nullable attribute values and resolves them against a
 * CSS context. createWithFB builds the holder from an FBViewPagerFeatureT, the view pager visitor
 * merges and applies its fields, and execute evaluates each value that is present.
 */
package com.tencent.tdf.core.node.viewpager

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBViewPagerFeatureT

class TDFViewPagerFeature {
    var autoPlay: TDFAttributeValue? = null
    var circular: TDFAttributeValue? = null
    var interval: TDFAttributeValue? = null
    var nextMargin: TDFAttributeValue? = null
    var pageGap: TDFAttributeValue? = null
    var previousMargin: TDFAttributeValue? = null
    var scrollEnable: TDFAttributeValue? = null

    companion object {
        /**
         * A null source yields null rather than an empty holder; otherwise each field is converted
         * on its own through TDFAttributeValue.createWithFB.
         */
        fun createWithFB(fbFeature: FBViewPagerFeatureT?): TDFViewPagerFeature? {
            if (fbFeature == null) {
                return null
            }

            val viewPagerFeature = TDFViewPagerFeature()
            viewPagerFeature.autoPlay = TDFAttributeValue.createWithFB(fbFeature.autoplay)
            viewPagerFeature.circular = TDFAttributeValue.createWithFB(fbFeature.circular)
            viewPagerFeature.interval = TDFAttributeValue.createWithFB(fbFeature.interval)
            viewPagerFeature.nextMargin = TDFAttributeValue.createWithFB(fbFeature.nextMargin)
            viewPagerFeature.pageGap = TDFAttributeValue.createWithFB(fbFeature.pageGap)
            viewPagerFeature.previousMargin = TDFAttributeValue.createWithFB(fbFeature.previousMargin)
            // scrollEnable is read from the source's swipEnabled field.
            viewPagerFeature.scrollEnable = TDFAttributeValue.createWithFB(fbFeature.swipEnabled)
            return viewPagerFeature
        }
    }

    /**
     * Each non-null value is executed against the context in declaration order, and null fields
     * are skipped.
     */
    fun execute(cssContext: TDFCssContext) {
        autoPlay?.execute(cssContext)
        circular?.execute(cssContext)
        interval?.execute(cssContext)
        nextMargin?.execute(cssContext)
        pageGap?.execute(cssContext)
        previousMargin?.execute(cssContext)
        scrollEnable?.execute(cssContext)
    }

}
