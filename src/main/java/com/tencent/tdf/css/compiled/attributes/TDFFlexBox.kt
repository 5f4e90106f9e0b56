/*
 * Holds the optional flex container attributes of a compiled style. createWithFB copies them from
 * the unpacked buffer object, with rtlLayout feeding layoutDirection. execute evaluates each value
 * that is present against a TDFCssContext in a fixed order and skips null ones.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBFlexBoxT

class TDFFlexBox {
    var alignContent: TDFAttributeValue? = null
    var alignItems: TDFAttributeValue? = null
    var direction: TDFAttributeValue? = null
    var justifyContent: TDFAttributeValue? = null
    var layoutDirection: TDFAttributeValue? = null
    var wrap: TDFAttributeValue? = null

    companion object {
        /**
         * A null input gives null rather than an empty instance, so callers can tell a missing
         * flex block apart from one whose attributes are all unset.
         */
        fun createWithFB(fbFlexBox: FBFlexBoxT?): TDFFlexBox? {
            if (fbFlexBox == null) {
                return null
            }
            val flexBox = TDFFlexBox()
            flexBox.direction = TDFAttributeValue.createWithFB(fbFlexBox.direction)
            flexBox.justifyContent = TDFAttributeValue.createWithFB(fbFlexBox.justifyContent)
            flexBox.alignItems = TDFAttributeValue.createWithFB(fbFlexBox.alignItems)
            flexBox.alignContent = TDFAttributeValue.createWithFB(fbFlexBox.alignContent)
            flexBox.wrap = TDFAttributeValue.createWithFB(fbFlexBox.wrap)
            flexBox.layoutDirection = TDFAttributeValue.createWithFB(fbFlexBox.rtlLayout)
            return flexBox
        }
    }

    /**
     * Attributes that are absent are skipped; the order of these calls is the order in which they
     * are evaluated against the context.
     */
    fun execute(cssContext: TDFCssContext) {
        direction?.execute(cssContext)
        justifyContent?.execute(cssContext)
        alignItems?.execute(cssContext)
        alignContent?.execute(cssContext)
        wrap?.execute(cssContext)
        layoutDirection?.execute(cssContext)
    }
}
