/*
 * Holds a tile view's item space and line error as attribute values built from an
 * FBTileViewFeatureT; createWithFB returns null for a null input. execute evaluates both values
 * against a CSS context and skips any that are null.
 */
package com.tencent.tdf.core.node.tile

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBTileViewFeatureT

class TDFTileViewFeature {
    var itemSpace: TDFAttributeValue? = null
    var lineError: TDFAttributeValue? = null

    fun execute(cssContext: TDFCssContext) {
        this.itemSpace?.execute(cssContext)
        this.lineError?.execute(cssContext)
    }

    companion object {
        fun createWithFB(fbFeature: FBTileViewFeatureT?): TDFTileViewFeature? {
            fbFeature ?: return null
            return TDFTileViewFeature().apply {
                itemSpace = TDFAttributeValue.Companion.createWithFB(fbFeature.itemSpace)
                lineError = TDFAttributeValue.Companion.createWithFB(fbFeature.lineError)
            }
        }
    }
}
