/*
 * Unary negation that keeps Int, Double, Float, BigInteger and BigDecimal in their own type and
 * widens other numbers to Long.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.intValue
import com.tencent.tdf.expression.eval.numberValueWithString
import java.math.BigDecimal
import java.math.BigInteger

internal class TDFUnaryMinus private constructor() : TDFUnaryOperation {
    override fun exec(param: Any?): Any? {
        // The big-number cases must stay ahead of is Number, or they would be truncated through
        // toLong; other input is converted, truncated to Long and negated, or else logged and
        // returned unchanged.
        return when (param) {
            is Int -> -param
            is BigInteger -> param.negate()
            is BigDecimal -> param.negate()
            is Boolean -> -param.intValue()
            is Double -> -param
            is Float -> -param
            is Number -> -param.toLong()
            else -> param.numberValueWithString()?.toLong()?.times(-1) ?: logUnexpectedUnaryOperation(param, TDFASTOperationType.UNARY_MINUS)
        }
    }

    companion object {
        val INSTANCE = TDFUnaryMinus()
    }
}
