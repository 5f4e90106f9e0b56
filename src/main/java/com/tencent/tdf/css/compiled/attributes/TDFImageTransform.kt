/*
 * Groups a blur radius and a focus point for image transforms. Both are filled from a flatbuffer
 * transform and resolved against a CSS context through execute, which skips unset members.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFPointValue
import com.tencent.vectorlayout.protocol.FBImageTransformT

public class TDFImageTransform {
    public var blurRadius: TDFAttributeValue? = null
    public var focusCenter: TDFPointValue? = null

    /**
     * The return inside run leaves the whole function, so the default is built, stored in
     * focusCenter and returned in one step, and only when focusCenter was null.
     */
    public fun getFocusCenterNotNull(defaultGetter: () -> TDFPointValue = { TDFPointValue() }): TDFPointValue {
        return focusCenter ?: run {
            val value = defaultGetter()
            focusCenter = value
            return value
        }
    }

    public fun execute(cssContext: TDFCssContext) {
        blurRadius?.execute(cssContext)
        focusCenter?.execute(cssContext)
    }

    companion object {
        public fun createWithFB(fbTransform: FBImageTransformT?): TDFImageTransform? {
            return if (fbTransform == null) {
                null
            } else {
                TDFImageTransform().apply {
                    blurRadius = TDFAttributeValue.createWithFB(fbTransform.blurRadius)
                    focusCenter = TDFPointValue.createWithFB(rawValue = "", fbPoint = fbTransform.focusCenter)
                }
            }
        }
    }
}
