/*
 * Wraps a plain string as a CSS attribute value whose result is the string itself, built either
 * from a decoded FlatBuffers object or from raw text.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBStringAttributeValueT

class TDFStringAttributeValue(val content: String) : TDFAttributeValue(content) {
    companion object {
        fun createWithFB(fbStringValue: FBStringAttributeValueT?): TDFStringAttributeValue? {
            return if (fbStringValue == null) {
                null
            } else {
                TDFStringAttributeValue(fbStringValue.content)
            }
        }

        fun createWithRawValue(rawValue: String?): TDFStringAttributeValue? {
            return if (rawValue == null) {
                null
            } else {
                TDFStringAttributeValue(rawValue)
            }
        }
    }

    /**
     * Returns content whether or not isCompiledFixed is already set; the first call without it
     * marks the value compiled and executed and caches content as executedValue.
     */
    override fun execute(context: ITDFCssContext?): Any? {
        if (isCompiledFixed) {
            return content
        }
        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = content
        return content
    }
}
