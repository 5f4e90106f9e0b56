/*
 * Holds the five list-layout attributes read from an FBListFeatureT: orientation, indicator
 * visibility, span count, line spacing and item spacing. Use createWithFB first to wrap each
 * incoming field with TDFAttributeValue.createWithFB, then call execute with a TDFCssContext so
 * every attribute that is present gets its script value evaluated before it is read.
 */
package com.tencent.tdf.core.node.list

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBListFeatureT

/**
 * List节点的feature信息
 */
internal class TDFListFeature {

    /**
     * 排列方向
     */
    var orientation: TDFAttributeValue? = null

    /**
     * 是否显示滚动条
     */
    var showIndicator: TDFAttributeValue? = null

    /**
     * 瀑布流列数
     */
    var spanCount: TDFAttributeValue? = null

    /**
     * 列间距
     */
    var lineSpace: TDFAttributeValue? = null

    /**
     * 行间距
     */
    var itemSpace: TDFAttributeValue? = null

    companion object {

        /**
         * Returns null for a null input, so a list without a feature block has no TDFListFeature
         * at all; otherwise each field is converted on its own.
         */
        fun createWithFB(fbFeature: FBListFeatureT?): TDFListFeature? {
            if (fbFeature == null) {
                return null
            }
            val feature = TDFListFeature()
            feature.orientation = TDFAttributeValue.createWithFB(fbFeature.orientation)
            feature.showIndicator = TDFAttributeValue.createWithFB(fbFeature.showIndicator)
            feature.spanCount = TDFAttributeValue.createWithFB(fbFeature.spanCount)
            feature.lineSpace = TDFAttributeValue.createWithFB(fbFeature.lineSpace)
            feature.itemSpace = TDFAttributeValue.createWithFB(fbFeature.itemSpace)
            return feature
        }
    }

    /**
     * 执行一遍所有的attr，把脚本里的值取出来
     */
    fun execute(cssContext: TDFCssContext) {
        // The ?. calls skip attributes that were never assigned, so a partly filled feature still
        // executes without error.
        orientation?.execute(cssContext)
        showIndicator?.execute(cssContext)
        spanCount?.execute(cssContext)
        lineSpace?.execute(cssContext)
        itemSpace?.execute(cssContext)
    }
}
