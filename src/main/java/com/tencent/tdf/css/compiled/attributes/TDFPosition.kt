/*
 * Describes positioning as a type attribute plus insets, built from a flatbuffer position and
 * resolved by execute, which forwards the CSS context to each member that is set.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.vectorlayout.protocol.FBPositionT

public class TDFPosition {
    public var type: TDFAttributeValue? = null
    public var insets: TDFInsetsValue? = null

    /**
     * Lazily creates insets through defaultGetter and keeps them, so edits made to the returned
     * object persist in this position.
     */
    public fun getInsetsNotNull(defaultGetter: () -> TDFInsetsValue = { TDFInsetsValue() }): TDFInsetsValue {
        return insets ?: defaultGetter().also {
            insets = it
        }
    }

    public fun execute(cssContext: TDFCssContext) {
        type?.execute(cssContext)
        insets?.execute(cssContext)
    }

    public companion object {
        public fun createWithFB(fbPosition: FBPositionT?): TDFPosition? {
            return if (fbPosition == null) {
                null
            } else {
                TDFPosition().apply {
                    type = TDFAttributeValue.createWithFB(fbPosition.type)
                    insets = TDFInsetsValue.createWithFB(rawValue = "", fbInsets = fbPosition.insets)
                }
            }
        }
    }
}
