/*
 * Shifts the left operand left by the right operand's Int value, keeping Long, Int and BigInteger
 * results in their own types.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import java.math.BigDecimal
import java.math.BigInteger

internal class TDFBinaryBitShiftLeft private constructor() : TDFBinaryNumeric() {

    override fun exec(lhs: Number, rhs: Number): Number {
        // A Long uses only the low six bits of the shift count, so 1L shl 65 is 2, and an Int uses
        // five bits; a BigDecimal is truncated to BigInteger.
        val shift = rhs.toInt()
        return when(lhs) {
            is Long     -> lhs shl shift
            is Int      -> lhs shl shift
            is BigDecimal -> lhs.toBigInteger() shl shift
            is BigInteger -> lhs shl shift
            else        -> lhs.toLong() shl shift
        }
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.BIT_SHIFT_LEFT

    companion object {
        val INSTANCE = TDFBinaryBitShiftLeft()
    }

}
