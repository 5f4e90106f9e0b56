/*
 * Holds a value stored without a specific type, together with its CSS property key; executing it
 * marks it fixed and returns the raw text unchanged.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBUnknownValueT

class TDFUnknownValue(propertyKey: String?, rawValue: String) : TDFAttributeValue(rawValue) {
    val propertyKey: String? = propertyKey
    override fun execute(context: ITDFCssContext?): Any? {
        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = rawValue
        return rawValue
    }

    companion object {
        fun createWithFB(rawValue: String, fbValue: FBUnknownValueT?): TDFUnknownValue? {
            fbValue ?: return null
            return TDFUnknownValue(fbValue.cssPropertyKey, rawValue)
        }
    }


}
