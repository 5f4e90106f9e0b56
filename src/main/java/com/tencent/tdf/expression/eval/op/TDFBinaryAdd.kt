/*
 * Adds two values of any type. When both convert to numbers, the sum is computed in the numeric
 * kind that calculationType picks for the pair; otherwise both sides are joined as strings. The
 * private constructor leaves INSTANCE as the only object, and it can be shared because the class
 * holds no state.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue
import com.tencent.tdf.expression.eval.calculationType
import com.tencent.tdf.expression.eval.numberValue
import com.tencent.tdf.expression.eval.stringValue

class TDFBinaryAdd private constructor() : TDFBinaryOperation {

    override fun exec(lhs: Any?, rhs: Any?): Any? {
        val lhsNumber = lhs.numberValue()
        val rhsNumber = rhs.numberValue()
        // Operands that are not both numbers are concatenated as strings
        if (lhsNumber == null || rhsNumber == null) {
            return lhs.stringValue() + rhs.stringValue()
        }
        // The chosen branch fixes the result type, so a sum may come back as Long, Double,
        // BigInteger or BigDecimal; the LONG branch wraps on overflow, following Kotlin Long
        // arithmetic.
        return when (calculationType(lhsNumber, rhsNumber)) {
            CalculationType.LONG -> lhsNumber.toLong() + rhsNumber.toLong()
            CalculationType.DOUBLE -> lhsNumber.toDouble() + rhsNumber.toDouble()
            CalculationType.BIG_INTEGER -> lhsNumber.bigIntegerValue() + rhsNumber.bigIntegerValue()
            CalculationType.BIG_DECIMAL -> lhsNumber.bigDecimalValue() + rhsNumber.bigDecimalValue()
        }
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.UNARY_PLUS

    companion object {
        val INSTANCE = TDFBinaryAdd()
    }

}
