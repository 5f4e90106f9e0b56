/*
 * Divides two numbers according to their calculation type. Any exception raised during the
 * division is logged with both operands, and the method then returns 0 instead of throwing.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.vectorlayout.vnutil.tool.VLLogger
import java.math.RoundingMode

internal class TDFBinaryDivide private constructor() : TDFBinarySymmetricNumeric() {

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        try {
            return when (type) {
                CalculationType.LONG, CalculationType.DOUBLE -> {
                    // Long pairs are also divided as doubles, so 7 and 2 give 3.5; a zero divisor
                    // yields Infinity or NaN here rather than an exception.
                    lhs.toDouble() / rhs.toDouble()
                }
                CalculationType.BIG_INTEGER, CalculationType.BIG_DECIMAL -> {
                    // The quotient keeps the dividend's scale, rounded half-even, so a scale-0
                    // dividend of 7 over 2 gives 4; a zero divisor throws and ends at the catch.
                    lhs.bigDecimalValue().divide(rhs.bigDecimalValue(), RoundingMode.HALF_EVEN)
                }
            }
        } catch (e: Exception) {
            VLLogger.e(TAG, "Error executing divide operation, lhs = $lhs, rhs = $rhs", e)
        }
        return 0
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.UNARY_DIVIDE

    companion object {
        private const val TAG = "TDFBinaryDivide"
        val INSTANCE = TDFBinaryDivide()
    }

}
