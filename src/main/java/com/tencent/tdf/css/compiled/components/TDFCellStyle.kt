/*
 * Turns a protocol cell-feature object into a cell style, wrapping each length and line-break
 * field as an attribute value and reducing the integer optional flag to a Boolean.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBCellFeatureT

class TDFCellStyle {
    var crossLength: TDFAttributeValue? = null
    var mainLength: TDFAttributeValue? = null
    var lineBreak: TDFAttributeValue? = null
    var optional: Boolean? = null

    companion object {
        fun createWithFB(fbStyle: FBCellFeatureT?): TDFCellStyle? {
            if (fbStyle == null) {
                return null
            }

            val style = TDFCellStyle()
            style.mainLength = TDFAttributeValue.createWithFB(fbStyle.mainLength)
            style.crossLength = TDFAttributeValue.createWithFB(fbStyle.crossLength)
            style.lineBreak = TDFAttributeValue.createWithFB(fbStyle.lineBreak)
            // Only 1 maps to true; 0, 2 or any other value gives false.
            style.optional = fbStyle.optional == 1;

            return style
        }
    }
}
