/*
 * Applies list-specific style values (orientation, layout direction, padding, span count, line and
 * item spacing) to a Litho list after the base visitor's attribute handling. It also merges
 * list-related values from another compiled style into a target style. onApplyAttributesToLitho
 * pushes values through the set* helpers with this visitor as the receiver. onApplyCompiledStyles
 * fills only fields the target still lacks, so the style applied first keeps its values.
 */
package com.tencent.tdf.core.node.list

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setListItemSpace
import com.tencent.tdf.core.property.litho.setListLayoutDirection
import com.tencent.tdf.core.property.litho.setListLineSpace
import com.tencent.tdf.core.property.litho.setListOrientation
import com.tencent.tdf.core.property.litho.setListPadding
import com.tencent.tdf.core.property.litho.setListSpanCount
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoListVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(
        style: TDFCompiledStyle,
        animMrg: TDFLithoAnimation
    ) {
        // Base attributes go first, and the list settings below are layered on top of them.
        super.onApplyAttributesToLitho(style, animMrg)
        // Orientation and layout direction are set only when the style defines them; a missing
        // flexBox or field leaves the list unchanged.
        style.flexBox?.let { flexBox ->
            flexBox.direction?.let {
                setListOrientation(it, this)
            }
            flexBox.layoutDirection?.let {
                setListLayoutDirection(it, this)
            }
        }

        // Only padding is read from the box constraints here.
        style.boxConstraints?.let { boxConstraints ->
            boxConstraints.padding?.let {
                setListPadding(it, this)
            }
        }

        // The three list features are applied together whenever a listFeature object exists,
        // whichever of its fields are set.
        style.listFeature?.let { listFeature ->
            setListSpanCount(listFeature.spanCount, this)
            setListLineSpace(listFeature.lineSpace, this)
            setListItemSpace(listFeature.itemSpace, this)
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        // Base fields are merged before the flexBox and list-feature fields.
        super.onApplyCompiledStyles(style, newStyle, convert)
        // An empty TDFFlexBox is created and stored on the target if absent, so the writes below
        // persist on the style even when newStyle has no flexBox.
        val flexBox = style.flexBox ?: TDFFlexBox().also { style.flexBox = it }
        newStyle.flexBox?.let { newFlexBox ->
            if (flexBox.direction == null) {
                flexBox.direction = convert(newFlexBox.direction)
            }
            if (flexBox.layoutDirection == null) {
                flexBox.layoutDirection = convert(newFlexBox.layoutDirection)
            }
        }

        // Same rule as the flexBox: a TDFListFeature is created and attached to the style if
        // missing.
        val listFeature = style.listFeature ?: TDFListFeature().also { style.listFeature = it }
        newStyle.listFeature?.let { newListFeature ->
            if (listFeature.itemSpace == null) {
                listFeature.itemSpace = convert(newListFeature.itemSpace)
            }
            if (listFeature.lineSpace == null) {
                listFeature.lineSpace = convert(newListFeature.lineSpace)
            }
            if (listFeature.spanCount == null) {
                listFeature.spanCount = convert(newListFeature.spanCount)
            }
        }
    }
}
