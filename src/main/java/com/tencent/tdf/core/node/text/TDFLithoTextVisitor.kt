/*
 * Applies the text-related parts of a compiled style to a Litho text component, and merges text
 * styles between compiled styles. onApplyAttributesToLitho runs the base visitor first. It then
 * calls one setter for each text property that is present, and takes the text direction from the
 * flex box. Absent properties are skipped rather than reset. onApplyCompiledStyles fills only the
 * empty slots of the target style with values from the new style, passing each one through
 * convert. Values already set on the target therefore win.
 */
package com.tencent.tdf.core.node.text

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setContent
import com.tencent.tdf.core.property.litho.setFontSize
import com.tencent.tdf.core.property.litho.setMaxLines
import com.tencent.tdf.core.property.litho.setTextColor
import com.tencent.tdf.core.property.litho.setTextAlign
import com.tencent.tdf.core.property.litho.setLineHeight
import com.tencent.tdf.core.property.litho.setFontStyle
import com.tencent.tdf.core.property.litho.setFontFamily
import com.tencent.tdf.core.property.litho.setHtmlText
import com.tencent.tdf.core.property.litho.setEllipsize
import com.tencent.tdf.core.property.litho.setTextStrokeWidth
import com.tencent.tdf.core.property.litho.setTextStrokeColor
import com.tencent.tdf.core.property.litho.setTextDirection
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.compiled.attributes.TDFTextDecoration
import com.tencent.tdf.css.compiled.components.TDFTextStyle
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoTextVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)

        // textInfo carries content, font size, line count and color, and its nested decoration
        // carries the rest. Each property is applied on its own, so any subset may be set.
        style.textInfo?.let { textInfo ->
            textInfo.content?.let { content ->
                setContent(content, this)
            }
            textInfo.fontSize?.let { fontSize ->
                setFontSize(fontSize, this)
            }
            textInfo.maxLines?.let { maxLines ->
                setMaxLines(maxLines, this)
            }
            textInfo.textColor?.let { textColor ->
                setTextColor(textColor, this)
            }

            textInfo.decoration?.let { decoration ->
                decoration.textAlign?.let { textAlign ->
                    setTextAlign(textAlign, this)
                }
                decoration.lineHeight?.let { lineHeight ->
                    setLineHeight(lineHeight, this)
                }
                decoration.fontStyle?.let { fontStyle ->
                    setFontStyle(fontStyle, this)
                }
                decoration.fontFamily?.let { fontFamily ->
                    setFontFamily(fontFamily, this)
                }
                decoration.htmlText?.let { htmlText ->
                    setHtmlText(htmlText, this)
                }
                decoration.ellipsize?.let { ellipsize ->
                    setEllipsize(ellipsize, this)
                }
                decoration.strokeWidth?.let { strokeWidth ->
                    setTextStrokeWidth(strokeWidth, this)
                }
                decoration.strokeColor?.let { strokeColor ->
                    setTextStrokeColor(strokeColor, this)
                }
            }
        }

        // Layout direction is read from the flex box, not from textInfo, yet it drives the text
        // direction here.
        style.flexBox?.let { flexBox ->
            flexBox.layoutDirection?.let { layoutDirection ->
                setTextDirection(layoutDirection, this)
            }
        }
    }

    /**
     * convert runs only on values copied from newStyle; target values that are already set are
     * never passed through it.
     */
    override fun onApplyCompiledStyles(style: TDFCompiledStyle, newStyle: TDFCompiledStyle, convert: (TDFAttributeValue?) -> TDFAttributeValue?) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        var targetTextStyle = style.textInfo
        // The target text style is created even when newStyle has no textInfo, so style.textInfo
        // is never null after a merge.
        if (targetTextStyle == null) {
            targetTextStyle = TDFTextStyle()
            style.textInfo = targetTextStyle
        }
        newStyle.textInfo?.let { newTextStyle ->
            if (targetTextStyle.content == null) {
                targetTextStyle.content = convert(newTextStyle.content)
            }
            if (targetTextStyle.fontSize == null) {
                targetTextStyle.fontSize = convert(newTextStyle.fontSize)
            }
            if (targetTextStyle.maxLines == null) {
                targetTextStyle.maxLines = convert(newTextStyle.maxLines)
            }
            if (targetTextStyle.textColor == null) {
                targetTextStyle.textColor = convert(newTextStyle.textColor)
            }
            var targetTextDecoration = targetTextStyle.decoration
            // The decoration object is likewise created up front, so it exists after the merge
            // even when newStyle has none.
            if (targetTextDecoration == null) {
                targetTextDecoration = TDFTextDecoration()
                targetTextStyle.decoration = targetTextDecoration
            }
            newTextStyle.decoration?.let { newTextDecoration ->
                if (targetTextDecoration.textAlign == null) {
                    targetTextDecoration.textAlign = convert(newTextDecoration.textAlign)
                }
                if (targetTextDecoration.lineHeight == null) {
                    targetTextDecoration.lineHeight = convert(newTextDecoration.lineHeight)
                }
                if (targetTextDecoration.fontStyle == null) {
                    targetTextDecoration.fontStyle = convert(newTextDecoration.fontStyle)
                }
                if (targetTextDecoration.fontFamily == null) {
                    targetTextDecoration.fontFamily = convert(newTextDecoration.fontFamily)
                }
                if (targetTextDecoration.htmlText == null) {
                    targetTextDecoration.htmlText = convert(newTextDecoration.htmlText)
                }
                if (targetTextDecoration.ellipsize == null) {
                    targetTextDecoration.ellipsize = convert(newTextDecoration.ellipsize)
                }
                if (targetTextDecoration.strokeWidth == null) {
                    targetTextDecoration.strokeWidth = convert(newTextDecoration.strokeWidth)
                }
                if (targetTextDecoration.strokeColor == null) {
                    targetTextDecoration.strokeColor = convert(newTextDecoration.strokeColor)
                }
            }
        }
        var targetFlexBox = style.flexBox
        // The flex box is created the same way, and only its layoutDirection is merged in this
        // method.
        if (targetFlexBox == null) {
            targetFlexBox = TDFFlexBox()
            style.flexBox = targetFlexBox
        }
        newStyle.flexBox?.let { newFlexBox ->
            if (targetFlexBox.layoutDirection == null) {
                targetFlexBox.layoutDirection = convert(newFlexBox.layoutDirection)
            }
        }
    }
}
