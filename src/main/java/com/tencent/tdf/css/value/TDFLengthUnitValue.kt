/*
 * Represents a CSS length as a number plus a unit, built from a raw token such as "12rpx" or from
 * an FB record, and resolves it to pixels through the CSS context. The companion's factories and
 * checks create and classify values. execute turns rpx, dp, unitless and pt lengths into a new PX
 * value and caches it in executedValue. AUTO, PX, PERCENT and UNKNOWN values resolve to
 * themselves.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBLengthUnitValueT
import com.tencent.vectorlayout.vnutil.tool.Utils

class TDFLengthUnitValue(rawValue: String, val numValue: Number, val unitType: TDFLengthUnitType) :
    TDFAttributeValue(rawValue) {

    override fun execute(context: ITDFCssContext?): Any? {
        // Only values that resolve to themselves, and converted results, ever set this flag. An
        // rpx, dp, unitless or pt source never sets it on itself, so it is converted again on
        // every call using the current context.
        if (isCompiledFixed) {
            return this
        }
        // 没有上下文时无法换算，直接返回自身
        if (context == null) {
            return this
        }

        // Example: "10rpx" with a context whose rpx2px yields 5.0 produces a new value with raw
        // text "5.0px", numValue 5.0 and type PX. Unitless NUM values are scaled exactly like dp.
        val executedValue: TDFAttributeValue  = when (unitType) {
            TDFLengthUnitType.RPX -> {
                val value = context.rpx2px(numValue.toFloat())
                TDFLengthUnitValue("${value}px", value, TDFLengthUnitType.PX)
            }
            TDFLengthUnitType.DP, TDFLengthUnitType.NUM -> {
                val value = context.dp2px(numValue.toFloat())
                TDFLengthUnitValue("${value}px", value, TDFLengthUnitType.PX)
            }
            TDFLengthUnitType.PT -> {
                val value = context.pt2px(numValue.toFloat())
                TDFLengthUnitValue("${value}px", value, TDFLengthUnitType.PX)
            }
            else -> {
                // 固化AUTO/PX/PERCENT类型
                isCompiledFixed = true
                this
            }
        }

        // The converted value is already in pixels, so it is marked fully fixed and becomes its
        // own executed value. When the else branch returned this, the source itself is marked the
        // same way.
        executedValue.isCompiledFixed = true
        executedValue.isExecutedFixed = true
        executedValue.executedValue = executedValue

        isExecutedFixed = true
        this.executedValue = executedValue

        return executedValue
    }

    companion object {
        val AUTO = TDFLengthUnitValue("auto", 0, TDFLengthUnitType.AUTO)
        val ZERO = TDFLengthUnitValue("0px", 0, TDFLengthUnitType.PX)

        /**
         * FB unit codes 1 to 7 select a type. Any other code, including 0, becomes UNKNOWN, which
         * execute leaves unconverted.
         */
        private fun parseLengthUnitType(type: Int) : TDFLengthUnitType {
            return when (type) {
                1 -> TDFLengthUnitType.AUTO
                2 -> TDFLengthUnitType.PERCENT
                3 -> TDFLengthUnitType.RPX
                4 -> TDFLengthUnitType.DP
                5 -> TDFLengthUnitType.PX
                6 -> TDFLengthUnitType.PT
                7 -> TDFLengthUnitType.NUM
                else -> TDFLengthUnitType.UNKNOWN
            }
        }

        private fun parseValueToNum(token: String) : TDFLengthUnitValue? {
            val numValue = token.toFloatOrNull() ?: return null
            return TDFLengthUnitValue(token, numValue, TDFLengthUnitType.NUM)
        }

        private fun parseValueWithDP(token: String) : TDFLengthUnitValue? {
            val numValue = tokenToFloat(token, "dp") ?: return null
            return TDFLengthUnitValue(token, numValue, TDFLengthUnitType.DP)
        }

        private fun parseValueWithPT(token: String) : TDFLengthUnitValue? {
            val numValue = tokenToFloat(token, "pt") ?: return null
            return TDFLengthUnitValue(token, numValue, TDFLengthUnitType.PT)
        }

        private fun parseValueWithPX(token: String) : TDFLengthUnitValue? {
            val numValue = tokenToFloat(token, "px") ?: return null
            return TDFLengthUnitValue(token, numValue, TDFLengthUnitType.PX)
        }

        private fun parseValueWithPercent(token: String) : TDFLengthUnitValue? {
            val numValue = tokenToFloat(token, "%") ?: return null
            return TDFLengthUnitValue(token, numValue, TDFLengthUnitType.PERCENT)
        }

        private fun parseValueWithRPX(token: String) : TDFLengthUnitValue? {
            val numValue = tokenToFloat(token, "rpx") ?: return null
            return TDFLengthUnitValue(token, numValue, TDFLengthUnitType.RPX)
        }

        /**
         * Callers only pass tokens that already end in unitToken, so the substring length is never
         * negative. A bare unit such as "dp" leaves an empty string and gives null.
         */
        private fun tokenToFloat(token: String, unitToken : String) : Float? {
            return token.substring(0, token.length - unitToken.length).toFloatOrNull()
        }

        /**
         * A missing record gives null; the raw text is stored as given and is not checked against
         * the number or unit.
         */
        fun createWithFB(rawValue : String, fbValue : FBLengthUnitValueT?) : TDFLengthUnitValue? {
            fbValue ?: return null

            val unitType = parseLengthUnitType(fbValue.unitType)
            val numValue = fbValue.numValue as Number
            return TDFLengthUnitValue(rawValue, numValue, unitType)
        }

        fun createWithRawValue(token : String?) : TDFLengthUnitValue? {
            token ?: return null
            if (token.isEmpty()) {
                return null
            }

            // Suffix checks are case-sensitive and ordered: "rpx" must come before "px", or
            // "10rpx" would reach the px parser, leave "10r" and fail. Leftover tokens must parse
            // as a float and become NUM: "12.5" gives 12.5, while "10PX" or "abc" give null.
            return when {
                token.endsWith("%") -> {
                    parseValueWithPercent(token)
                }
                token.endsWith("dp") -> {
                    parseValueWithDP(token)
                }
                token.endsWith("rpx") -> {
                    parseValueWithRPX(token)
                }
                token.endsWith("px") -> {
                    parseValueWithPX(token)
                }
                token.endsWith("pt") -> {
                    parseValueWithPT(token)
                }
                token.equals("auto", true) -> {
                    AUTO
                }
                else -> {
                    parseValueToNum(token)
                }
            }
        }


        /**
         * Exact, case-sensitive match on a bare unit name; "%" is not accepted.
         */
        fun isLengthUnit(unit: String): Boolean {
            return when (unit) {
                "rpx" -> true
                "px" -> true
                "dp" -> true
                "pt" -> true
                else -> false
            }
        }

        /**
         * Suffix test on a whole token; percent tokens are not included.
         */
        fun isLengthUnitValue(token: String?): Boolean {
            return Utils.endsWithIgnoreCases(token, "rpx") ||
                    Utils.endsWithIgnoreCases(token, "px") ||
                    Utils.endsWithIgnoreCases(token, "pt") ||
                    Utils.endsWithIgnoreCases(token, "dp")
        }

        /**
         * TDFShadowAttributeValue uses this to decide which tokens are offsets, blur or spread.
         */
        fun isLengthValue(token: String): Boolean {
            return isLengthUnitValue(token) || Utils.isNumber(token)
        }
    }




}
