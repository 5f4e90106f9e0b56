/*
 * Applies flexbox layout attributes to a scroll component and merges them in from a newer style.
 * onApplyCompiledStyles copies missing flexbox fields into the existing style.
 * onApplyAttributesToLitho then lets the base visitor apply its attributes before pushing
 * direction, justify-content, align-items and layout direction through the scroll-specific
 * setters.
 */
package com.tencent.tdf.core.node.scroll

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setScrollAlignItems
import com.tencent.tdf.core.property.litho.setScrollFlexDirection
import com.tencent.tdf.core.property.litho.setScrollJustifyContent
import com.tencent.tdf.core.property.litho.setScrollLayoutDirection
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

/**
 * 渲染ScrollView节点属性
 */
class TDFLithoScrollVisitor(
    lithoTree: TDFLithoTree,
) : TDFLithoAttributesVisitor(lithoTree) {
    override fun onApplyAttributesToLitho(
        style: TDFCompiledStyle,
        animMrg: TDFLithoAnimation,
    ) {
        super.onApplyAttributesToLitho(style, animMrg)
        // Without a flexbox block nothing scroll-specific is set, and each field below is applied
        // only when it is non-null.
        val flexBox = style.flexBox ?: return

        flexBox.direction?.also {
            setScrollFlexDirection(it, this)
        }

        flexBox.justifyContent?.also {
            setScrollJustifyContent(it, this)
        }

        flexBox.alignItems?.also {
            setScrollAlignItems(it, this)
        }

        flexBox.layoutDirection?.also {
            setScrollLayoutDirection(it, this)
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (value: TDFAttributeValue?) -> TDFAttributeValue?,
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)

        // When the style has no flexbox, an empty one is created and stored on it, so the merged
        // values persist on style itself.
        val flexBox = style.flexBox ?: TDFFlexBox().also { style.flexBox = it }
        newStyle.flexBox?.let {
            // Fields already set take precedence; only null ones are filled from newStyle after
            // passing through convert. For example, an existing direction is kept while a null
            // justifyContent takes newStyle's converted value.
            if (flexBox.direction == null) {
                flexBox.direction = convert(it.direction)
            }
            if (flexBox.justifyContent == null) {
                flexBox.justifyContent = convert(it.justifyContent)
            }
            if (flexBox.alignItems == null) {
                flexBox.alignItems = convert(it.alignItems)
            }
            if (flexBox.alignContent == null) {
                flexBox.alignContent = convert(it.alignContent)
            }
            if (flexBox.layoutDirection == null) {
                flexBox.layoutDirection = convert(it.layoutDirection)
            }
        }
    }
}
