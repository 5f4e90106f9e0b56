/*
 * Turns a protocol tile-view feature object into a tile style that holds item spacing and the
 * line-error field as attribute values; null input returns null.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBTileViewFeatureT

class TDFTileStyle {
    var itemSpace: TDFAttributeValue? = null
    var lineError: TDFAttributeValue? = null

    companion object {
        fun createWithFB(fbStyle: FBTileViewFeatureT?): TDFTileStyle? {
            if (fbStyle == null) {
                return null
            }

            val style = TDFTileStyle()
            style.itemSpace = TDFAttributeValue.createWithFB(fbStyle.itemSpace)
            style.lineError = TDFAttributeValue.createWithFB(fbStyle.lineError)

            return style
        }
    }
}
