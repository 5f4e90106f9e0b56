/*
 * Applies flexbox container attributes and the background from a compiled style to the Litho
 * component, and merges flexbox values from another compiled style. onApplyCompiledStyles fills
 * the target's flexBox only where a field is still null, so values already present win over
 * newStyle. onApplyAttributesToLitho runs the base visitor first and then pushes each flexbox
 * field into the component. The class is open so subclasses can extend both steps.
 */
package com.tencent.tdf.core.node.view

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setAlignContent
import com.tencent.tdf.core.property.litho.setAlignItems
import com.tencent.tdf.core.property.litho.setBackground
import com.tencent.tdf.core.property.litho.setFlexDirection
import com.tencent.tdf.core.property.litho.setFlexWrap
import com.tencent.tdf.core.property.litho.setJustifyContent
import com.tencent.tdf.core.property.litho.setViewLayoutDirection
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

open class TDFLithoViewVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(
        style: TDFCompiledStyle,
        animMrg: TDFLithoAnimation
    ) {
        super.onApplyAttributesToLitho(style, animMrg)

        // Each setter is called even when flexBox or the field is null, so handling of a null
        // value rests with the setter.
        setFlexDirection(style.flexBox?.direction, this)
        setJustifyContent(style.flexBox?.justifyContent, this)
        setAlignItems(style.flexBox?.alignItems, this)
        setAlignContent(style.flexBox?.alignContent, this)
        setFlexWrap(style.flexBox?.wrap, this)
        setViewLayoutDirection(style.flexBox?.layoutDirection, this)

        // background
        style.other?.background?.let { background ->
            setBackground(background, this)
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        // A missing flexBox on the target is created and stored first, so the target holds a
        // container even when newStyle has none.
        val flexBox = style.flexBox ?: TDFFlexBox().also { style.flexBox = it }
        // There is nothing more to merge when newStyle carries no flexbox; the empty container
        // created above is kept.
        val selfFlexBox = newStyle.flexBox ?: return
        // Fill-only merge: a direction that is already set is kept, while a null justifyContent
        // takes convert of newStyle's value, which may itself be null.
        if (flexBox.direction == null)
            flexBox.direction = convert(selfFlexBox.direction)
        if (flexBox.justifyContent == null)
            flexBox.justifyContent = convert(selfFlexBox.justifyContent)
        if (flexBox.alignItems == null)
            flexBox.alignItems = convert(selfFlexBox.alignItems)
        if (flexBox.alignContent == null)
            flexBox.alignContent = convert(selfFlexBox.alignContent)
        if (flexBox.wrap == null)
            flexBox.wrap = convert(selfFlexBox.wrap)
        if (flexBox.layoutDirection == null)
            flexBox.layoutDirection = convert(selfFlexBox.layoutDirection)
    }
}
