/*
 * Builds a text style from a protocol text-style object and resolves it later: execute hands one
 * CSS context to each non-null attribute and then to the decoration. getDecorationNotNull creates
 * and stores a decoration on demand, so later calls and execute use that same instance.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFTextDecoration
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.vectorlayout.protocol.FBTextStyleT

class TDFTextStyle {
    var content: TDFAttributeValue? = null
    var fontSize: TDFAttributeValue? = null
    var maxLines: TDFAttributeValue? = null
    var textColor: TDFAttributeValue? = null
    var decoration: TDFTextDecoration? = null

    companion object {
        fun createWithFB(fbStyle: FBTextStyleT?): TDFTextStyle? {
            if (fbStyle == null) {
                return null
            }

            val style = TDFTextStyle()
            // Content is wrapped directly as a string value instead of going through createWithFB;
            // without content it stays null.
            if (fbStyle.content != null) {
                style.content = TDFStringAttributeValue(fbStyle.content)
            }
            style.fontSize = TDFAttributeValue.createWithFB(fbStyle.fontSize)
            style.maxLines = TDFAttributeValue.createWithFB(fbStyle.maxLines)
            style.textColor = TDFAttributeValue.createWithFB(fbStyle.textColor)
            style.decoration = TDFTextDecoration.createWithFB(fbStyle.decoration)

            return style
        }
    }

    fun execute(cssContext: TDFCssContext) {
        content?.execute(cssContext)
        fontSize?.execute(cssContext)
        maxLines?.execute(cssContext)
        textColor?.execute(cssContext)
        decoration?.execute(cssContext)
    }

    fun getDecorationNotNull(defaultGetter: () -> TDFTextDecoration = { TDFTextDecoration() }): TDFTextDecoration {
        // The default getter runs only while decoration is null, and its result is stored, so it
        // is not called again unless decoration is reset.
        var result = decoration
        if (result == null) {
            result = defaultGetter()
            decoration = result
        }
        return result
    }
}
