/*
 * Holds a length as a value with optional maximum and minimum bounds, each an attribute value read
 * from a flatbuffer length.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBLengthT

public class TDFLength {
    public var value: TDFAttributeValue? = null
    public var maxValue: TDFAttributeValue? = null
    public var minValue: TDFAttributeValue? = null

    public fun execute(cssContext: TDFCssContext) {
        value?.execute(cssContext)
        maxValue?.execute(cssContext)
        minValue?.execute(cssContext)
    }

    companion object {
        /**
         * A null flatbuffer length yields null rather than an empty TDFLength, so callers can tell
         * a missing length from one with no bounds.
         */
        public fun createWithFB(fbLength: FBLengthT?): TDFLength? {
            if (fbLength == null) {
                return null
            }
            return TDFLength().apply {
                value = TDFAttributeValue.createWithFB(fbLength.value)
                maxValue = TDFAttributeValue.createWithFB(fbLength.maxValue)
                minValue = TDFAttributeValue.createWithFB(fbLength.minValue)
            }
        }
    }
}
