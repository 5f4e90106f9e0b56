/*
 * Implements the "<" comparison for operand values: two strings compare lexicographically, and
 * otherwise both sides are turned into numbers and compared in the representation that
 * calculationType picks for the pair. If either side cannot be turned into a number, the result is
 * false.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue
import com.tencent.tdf.expression.eval.calculationType
import com.tencent.tdf.expression.eval.numberValueWithString

internal class TDFBinaryLess private constructor() : TDFBinaryOperation {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.LESS

    override fun exec(lhs: Any?, rhs: Any?): Any? {
        if (lhs is String && rhs is String) {
            // Lexicographic order, so "10" < "9" is true here even though 10 > 9.
            return lhs < rhs
        }

        val lhsNumber = lhs.numberValueWithString()
        val rhsNumber = rhs.numberValueWithString()
        if (lhsNumber != null && rhsNumber != null) {
            // The when has no else branch, so any new CalculationType entry must be handled here
            // before this compiles.
            return when (calculationType(lhsNumber, rhsNumber)) {
            CalculationType.LONG -> lhsNumber.toLong() < rhsNumber.toLong()
            CalculationType.DOUBLE -> lhsNumber.toDouble().compareTo(rhsNumber.toDouble()) < 0
            CalculationType.BIG_INTEGER -> lhsNumber.bigIntegerValue() < rhsNumber.bigIntegerValue()
            CalculationType.BIG_DECIMAL -> lhsNumber.bigDecimalValue() < rhsNumber.bigDecimalValue()
            }
        }
        return false;
    }

    companion object {
        val INSTANCE = TDFBinaryLess()
    }
}
