/*
 * Less-or-equal comparison. Two strings are compared lexicographically; any other pair is
 * converted with numberValueWithString and compared in the numeric kind that calculationType
 * picks. If either side fails to convert, the result is false.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue
import com.tencent.tdf.expression.eval.calculationType
import com.tencent.tdf.expression.eval.numberValueWithString

class TDFBinaryLE private constructor() : TDFBinaryOperation {

    override fun exec(lhs: Any?, rhs: Any?): Any {
        if (lhs is String && rhs is String) {
            // This uses character order, so "10" <= "9" is true because '1' sorts before '9'.
            return lhs <= rhs
        }
        val lhsNumber = lhs.numberValueWithString()
        val rhsNumber = rhs.numberValueWithString()
        if (lhsNumber == null || rhsNumber == null) {
            return false
        }
        val calcType = calculationType(lhsNumber, rhsNumber)
        return when (calcType) {
            CalculationType.LONG -> lhsNumber.toLong() <= rhsNumber.toLong()
            // compareTo treats NaN as larger than every other value, so NaN <= 1.0 is false while
            // NaN <= NaN is true.
            CalculationType.DOUBLE -> lhsNumber.toDouble().compareTo(rhsNumber.toDouble()) <= 0
            CalculationType.BIG_INTEGER -> lhsNumber.bigIntegerValue() <= rhsNumber.bigIntegerValue()
            CalculationType.BIG_DECIMAL -> lhsNumber.bigDecimalValue() <= rhsNumber.bigDecimalValue()
        }
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.LESS_EQUAL

    companion object {
        val INSTANCE = TDFBinaryLE()
    }

}
