/*
 * Wraps an int, float or boolean CSS value built from raw text or an FB record. execute computes
 * its result once, ignoring the context: BOOL numbers go through toBoolValue and the others are
 * returned as they are. The result is then cached for later calls.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.toBoolValue
import com.tencent.vectorlayout.protocol.FBNumberValueT

class TDFNumberValue(rawValue: String, val numValue: Number, val numType: TDFNumberType) :
    TDFAttributeValue(rawValue) {

    override fun execute(context: ITDFCssContext?): Any? {
        // The first call sets both flags, so every later call returns the cached result.
        if (isCompiledFixed) {
            return executedValue
        }

        isCompiledFixed = true
        isExecutedFixed = true

        val executedValue = when (numType) {
            TDFNumberType.BOOL -> numValue.toBoolValue()
            else -> numValue
        }
        this.executedValue = executedValue
        return executedValue
    }

    companion object {
        val ONE = TDFNumberValue("1", 1, TDFNumberType.INT)

        /**
         * Codes 0, 1 and 2 select INT, FLOAT and BOOL; any other code falls back to FLOAT.
         */
        private fun parseNumberType(type: Int) : TDFNumberType {
            return when(type) {
                0 -> TDFNumberType.INT
                1 -> TDFNumberType.FLOAT
                2 -> TDFNumberType.BOOL
                else -> TDFNumberType.FLOAT
            }
        }

        fun createWithFB(rawValue : String, fbValue : FBNumberValueT?) : TDFNumberValue? {
            fbValue ?: return null

            val type = parseNumberType(fbValue.type)
            val number = fbValue.numValue as Number
            return TDFNumberValue(rawValue, number, type)
        }

        fun createWithRawValue(rawValue : String?) : TDFNumberValue? {
            rawValue ?: return null
            if (rawValue.isEmpty()) {
                return null
            }

            // Int parsing is tried first, so "3" is INT and "3.5" is FLOAT 3.5. "2147483648"
            // overflows toIntOrNull and becomes FLOAT. Raw text never yields BOOL, and text that
            // parses as neither number gives null.
            return rawValue.toIntOrNull()?.let {
                return TDFNumberValue(rawValue, it, TDFNumberType.INT)
            } ?: rawValue.toFloatOrNull()?.let {
                return TDFNumberValue(rawValue, it, TDFNumberType.FLOAT)
            } ?: null
        }
    }
}
