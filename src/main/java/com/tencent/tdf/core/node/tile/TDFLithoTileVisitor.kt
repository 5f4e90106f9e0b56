/*
 * Applies the tile view's item space and line error to the Litho tree, and merges them between
 * compiled styles. onApplyAttributesToLitho runs the base visitor first, then sets each value that
 * is present and leaves absent ones untouched. onApplyCompiledStyles copies a value from newStyle,
 * through convert, only into a slot that is still null, so the target's own values take
 * precedence.
 */
package com.tencent.tdf.core.node.tile

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setTileItemSpace
import com.tencent.tdf.core.property.litho.setTileLineError
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoTileVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        super.onApplyAttributesToLitho(style, animMrg)
        style.tileViewFeature?.let { tileViewFeature ->
            tileViewFeature.itemSpace?.let { itemSpace ->
                setTileItemSpace(itemSpace, this)
            }
            tileViewFeature.lineError?.let { lineError ->
                setTileLineError(lineError, this)
            }
        }
    }

    override fun onApplyCompiledStyles(style: TDFCompiledStyle, newStyle: TDFCompiledStyle, convert: (TDFAttributeValue?) -> TDFAttributeValue?) {
        super.onApplyCompiledStyles(style, newStyle, convert)

        var tileViewFeature = style.tileViewFeature
        // The feature object is created even when newStyle has none, so style.tileViewFeature is
        // non-null after every merge.
        if (tileViewFeature == null) {
            tileViewFeature = TDFTileViewFeature()
            style.tileViewFeature = tileViewFeature
        }

        newStyle.tileViewFeature?.let { newTileViewFeature ->
            if (tileViewFeature.itemSpace == null) {
                tileViewFeature.itemSpace = convert(newTileViewFeature.itemSpace)
            }
            if (tileViewFeature.lineError == null) {
                tileViewFeature.lineError = convert(newTileViewFeature.lineError)
            }
        }
    }
}
