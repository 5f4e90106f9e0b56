/*
 * Extends the view visitor with the cell feature. After the view attributes are applied, each cell
 * attribute that is present goes to its own Litho setter. When styles are merged, the cell feature
 * is filled slot by slot.
 */
package com.tencent.tdf.core.node.cell

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.node.view.TDFLithoViewVisitor
import com.tencent.tdf.core.property.litho.setCellCrossLength
import com.tencent.tdf.core.property.litho.setCellLineBreak
import com.tencent.tdf.core.property.litho.setCellMainLength
import com.tencent.tdf.core.property.litho.setCellOptional
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoCellVisitor(lithoTree: TDFLithoTree) :
    TDFLithoViewVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(
        style: TDFCompiledStyle,
        animMrg: TDFLithoAnimation
    ) {
        super.onApplyAttributesToLitho(style, animMrg)
        // A style without a cell feature gets only the view attributes.
        val feat = style.cellFeature ?: return
        feat.crossLength?.let {
            setCellCrossLength(it, this)
        }
        feat.lineBreak?.let {
            setCellLineBreak(it, this)
        }
        feat.optional?.let {
            setCellOptional(it, this)
        }
        feat.mainLength?.let {
            setCellMainLength(it, this)
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        // The destination feature is created and attached even when newStyle has none, so
        // style.cellFeature is set after every merge.
        val dstFeat: TDFCellFeature = style.cellFeature ?: TDFCellFeature().apply {
            style.cellFeature = this
        }

        val srcFeat = newStyle.cellFeature ?: return
        // Values already set win, and only empty slots take the converted source value. For
        // example, if crossLength is set and lineBreak is null, only lineBreak comes from
        // newStyle. A null result from convert leaves the slot open for a later merge.
        if (dstFeat.crossLength == null) {
            dstFeat.crossLength = convert.invoke(srcFeat.crossLength)
        }
        if (dstFeat.lineBreak == null) {
            dstFeat.lineBreak = convert.invoke(srcFeat.lineBreak)
        }
        if (dstFeat.optional == null) {
            dstFeat.optional = convert.invoke(srcFeat.optional)
        }
        if (dstFeat.mainLength == null) {
            dstFeat.mainLength = convert.invoke(srcFeat.mainLength)
        }
    }
}
