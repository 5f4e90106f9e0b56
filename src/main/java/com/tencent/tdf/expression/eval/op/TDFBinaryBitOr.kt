/*
 * Bitwise OR of two numbers that arrive already converted and tagged with their calculation type;
 * the only object is INSTANCE.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigIntegerValue

internal class TDFBinaryBitOr private constructor() : TDFBinarySymmetricNumeric() {

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when(type) {
            // Doubles are truncated toward zero before the OR, so 5.9 and 2 become 5 and 2, giving
            // 7.
            CalculationType.LONG, CalculationType.DOUBLE -> lhs.toLong() or rhs.toLong()
            CalculationType.BIG_INTEGER, CalculationType.BIG_DECIMAL -> lhs.bigIntegerValue() or rhs.bigIntegerValue()
        }
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.BIT_SHIFT_OR

    companion object {
        val INSTANCE = TDFBinaryBitOr()
    }

}
