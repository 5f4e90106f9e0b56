/*
 * Binary subtraction: TDFBinaryNumeric turns both operands into numbers, TDFBinarySymmetricNumeric
 * picks one CalculationType for the pair, and exec here subtracts in that representation.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue

internal class TDFBinaryMinus private constructor() : TDFBinarySymmetricNumeric() {

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_MINUS

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when(type) {
            // Long subtraction wraps on overflow, e.g. Long.MIN_VALUE - 1 becomes Long.MAX_VALUE.
            CalculationType.LONG -> lhs.toLong() - rhs.toLong()
            CalculationType.DOUBLE -> lhs.toDouble() - rhs.toDouble()
            CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().subtract(rhs.bigIntegerValue())
            CalculationType.BIG_DECIMAL -> lhs.bigDecimalValue().subtract(rhs.bigDecimalValue())
        }
    }

    companion object {
        val INSTANCE = TDFBinaryMinus()
    }
}
