/*
 * Shifts the left operand right by the right operand's Int value, keeping Long, Int and BigInteger
 * results in their own types.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import java.math.BigDecimal
import java.math.BigInteger

internal class TDFBinaryBitShiftRight private constructor() : TDFBinaryNumeric() {

    override fun exec(lhs: Number, rhs: Number): Number {
        val shift = rhs.toInt()
        // shr keeps the sign, so -8 shr 1 is -4; a shift of 2.9 counts as 2, and BigDecimal and
        // other numbers are truncated before shifting.
        return when(lhs) {
            is Long     -> lhs shr shift
            is Int      -> lhs shr shift
            is BigDecimal -> lhs.toBigInteger() shr shift
            is BigInteger -> lhs shr shift
            else        -> lhs.toLong() shr shift
        }
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.BIT_SHIFT_RIGHT

    companion object {
        val INSTANCE = TDFBinaryBitShiftRight()
    }

}
