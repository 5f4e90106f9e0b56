/*
 * Holds a cell's four layout attributes (cross length, line break, optional and main length),
 * converted from a flat-buffer feature. Execute evaluates each attribute that is present against a
 * CSS context.
 */
package com.tencent.tdf.core.node.cell

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.vectorlayout.protocol.FBCellFeatureT

@Suppress("EmptyMethod")
class TDFCellFeature {

    companion object {
        fun createWithFB(fbFeature: FBCellFeatureT?): TDFCellFeature? {
            // A missing flat-buffer feature yields no cell feature at all.
            fbFeature ?: return null
            return TDFCellFeature().apply {
                crossLength = TDFAttributeValue.createWithFB(fbFeature.crossLength)
                lineBreak = TDFAttributeValue.createWithFB(fbFeature.lineBreak)
                // The optional flag is wrapped as a BOOL number value, and its raw text is the
                // field's string form.
                optional = TDFNumberValue(
                    fbFeature.optional.toString(),
                    fbFeature.optional,
                    TDFNumberType.BOOL
                )
                mainLength = TDFAttributeValue.createWithFB(fbFeature.mainLength)
            }
        }
    }

    var crossLength: TDFAttributeValue? = null

    var lineBreak: TDFAttributeValue? = null

    @Suppress("SpellCheckingInspection")
    var optional: TDFAttributeValue? = null

    var mainLength: TDFAttributeValue? = null

    /**
     * Null attributes are skipped; the others are evaluated in this fixed order.
     */
    fun execute(cssContext: TDFCssContext) {
        crossLength?.execute(cssContext)
        lineBreak?.execute(cssContext)
        optional?.execute(cssContext)
        mainLength?.execute(cssContext)
    }
}
