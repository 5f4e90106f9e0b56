/*
 * Gathers text styling attributes such as alignment, line height, font, ellipsizing and stroke,
 * built from a flatbuffer text-decoration object and resolved by execute against one CSS context.
 * Most fields come from TDFAttributeValue.createWithFB; htmlText is the exception and is built
 * directly as a boolean-typed number value.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.vectorlayout.protocol.FBTextDecorationT

public class TDFTextDecoration {
    public var textAlign: TDFAttributeValue? = null
    public var lineHeight: TDFAttributeValue? = null
    public var fontStyle: TDFAttributeValue? = null
    public var fontFamily: TDFAttributeValue? = null
    public var htmlText: TDFAttributeValue? = null
    public var ellipsize: TDFAttributeValue? = null
    public var strokeWidth: TDFAttributeValue? = null
    public var strokeColor: TDFAttributeValue? = null

    /**
     * Each member that is set receives the same context in declaration order; unset members are
     * skipped.
     */
    public fun execute(cssContext: TDFCssContext) {
        textAlign?.execute(cssContext)
        lineHeight?.execute(cssContext)
        fontStyle?.execute(cssContext)
        fontFamily?.execute(cssContext)
        htmlText?.execute(cssContext)
        ellipsize?.execute(cssContext)
        strokeWidth?.execute(cssContext)
        strokeColor?.execute(cssContext)
    }

    public companion object {
        public fun createWithFB(fbDecoration: FBTextDecorationT?): TDFTextDecoration? {
            if (null == fbDecoration) return null
            return TDFTextDecoration().apply {
                val attributeCreator = TDFAttributeValue.Companion
                textAlign = attributeCreator.createWithFB(fbDecoration.textAlign)
                lineHeight = attributeCreator.createWithFB(fbDecoration.lineHeight)
                fontStyle = attributeCreator.createWithFB(fbDecoration.fontStyle)
                fontFamily = attributeCreator.createWithFB(fbDecoration.fontFamily)
                // let is called without a safe call, so htmlText is always assigned whenever
                // fbDecoration is non-null, using the source value both as the number and, via
                // toString, as its raw text.
                fbDecoration.htmlText.let {
                    htmlText = TDFNumberValue(it.toString(), it, TDFNumberType.BOOL)
                }
                ellipsize = attributeCreator.createWithFB(fbDecoration.ellipsize)
                strokeWidth = attributeCreator.createWithFB(fbDecoration.strokeWidth)
                strokeColor = attributeCreator.createWithFB(fbDecoration.strokeColor)
            }
        }
    }
}
