package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigIntegerValue

internal class TDFBinaryBitXOr private constructor() : TDFBinarySymmetricNumeric() {

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when(type) {
            // Double operands are truncated toward zero first, so 6.5 xor 3 is computed as 6 xor
            // 3, giving 5.
            CalculationType.LONG, CalculationType.DOUBLE -> lhs.toLong() xor rhs.toLong()
            // Big types go through bigIntegerValue, so both sides are whole numbers.
            CalculationType.BIG_INTEGER, CalculationType.BIG_DECIMAL -> lhs.bigIntegerValue() xor rhs.bigIntegerValue()
        }
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.BIT_SHIFT_XOR

    companion object {
        val INSTANCE = TDFBinaryBitXOr()
    }

}
