/*
 * Bitwise complement, computed as -x - 1 on an integer form of the operand, so 5 becomes -6.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.intValue
import com.tencent.tdf.expression.eval.numberValueWithString
import java.math.BigDecimal
import java.math.BigInteger

internal class TDFUnaryTilde private constructor() : TDFUnaryOperation {
    override fun exec(param: Any?): Any? {
        return when (param) {
            is Boolean -> {
                param.intValue().inv()
            }
            is BigInteger -> {
                param.inv()
            }
            is BigDecimal -> {
                // The fraction is dropped first: 2.7 becomes 2, then -3.
                param.toBigInteger().inv()
            }
            is Number -> {
                // Doubles and Floats are truncated the same way, and the result is a Long.
                param.toLong().inv()
            }
            else -> {
                param.numberValueWithString()?.toLong()?.inv() ?: logUnexpectedUnaryOperation(param, TDFASTOperationType.UNARY_TILDE)
            }
        }
    }

    companion object {
        val INSTANCE = TDFUnaryTilde()
    }
}
