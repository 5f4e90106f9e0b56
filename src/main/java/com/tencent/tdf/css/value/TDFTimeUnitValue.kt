/*
 * Represents a CSS duration as a number plus a millisecond or second unit, parsed from raw text
 * like "200ms" or "1.5s" or taken from a decoded FlatBuffers value. The millis getter converts
 * either unit to milliseconds, while execute yields the bare number in its own unit.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBTimeUnitValueT

class TDFTimeUnitValue(rawValue: String, val numValue: Number, val unitType: TDFTimeUnitType) :
    TDFAttributeValue(rawValue) {
    companion object {
        val ZERO: TDFTimeUnitValue

        init {
            ZERO = TDFTimeUnitValue("0ms", 0, TDFTimeUnitType.MS)
        }

        /**
         * Maps the FlatBuffers unit code: 0 is MS and 1 is S; any other code throws
         * IllegalArgumentException instead of returning null.
         */
        private fun parseTimeUnitType(type: Int): TDFTimeUnitType {
            return when (type) {
                0 -> TDFTimeUnitType.MS
                1 -> TDFTimeUnitType.S
                else -> throw IllegalArgumentException("Unsupported time unit type")
            }
        }

        fun createWithFB(rawValue: String, fbValue: FBTimeUnitValueT?): TDFTimeUnitValue? {
            if (fbValue == null) {
                return null
            }
            val unitType = parseTimeUnitType(fbValue.unitType)
            val numValue = fbValue.numValue
            return TDFTimeUnitValue(rawValue, numValue, unitType)
        }

        fun createWithRawValue(rawValue: String?): TDFTimeUnitValue? {
            if (rawValue == null || rawValue.isEmpty()) {
                return null
            }
            var unitType: TDFTimeUnitType?
            val num = when {
                // The "ms" suffix must be tested before "s", because "200ms" also ends in "s".
                // Milliseconds must be integers, so "1.5ms" parses to null and the method returns
                // null.
                rawValue.endsWith("ms") -> {
                    unitType = TDFTimeUnitType.MS
                    rawValue.substring(0, rawValue.length - 2).toIntOrNull()
                }

                // Seconds accept fractions: "1.5s" gives the float 1.5.
                rawValue.endsWith("s") -> {
                    unitType = TDFTimeUnitType.S
                    rawValue.substring(0, rawValue.length - 1).toFloatOrNull()
                }

                else -> {
                    unitType = null
                    null
                }
            }
            return if (num != null && unitType != null) {
                TDFTimeUnitValue(rawValue, num!!, unitType!!)
            } else {
                null
            }
        }
    }

    val millis: Long
        get() = when (unitType) {
            TDFTimeUnitType.MS -> numValue.toLong()
            // Seconds are scaled by 1000 and truncated, so 1.5 s becomes 1500 and any fraction of
            // a millisecond is dropped.
            TDFTimeUnitType.S -> (numValue.toDouble() * 1000).toLong()
        }

    override fun execute(context: ITDFCssContext?): Any? {
        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = numValue

        return numValue
    }
}
