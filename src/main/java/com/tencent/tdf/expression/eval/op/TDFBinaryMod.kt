/*
 * Binary remainder in the representation chosen for both operands; an exception in any branch is
 * logged and turns into 0 instead of propagating.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue

internal class TDFBinaryMod private constructor() : TDFBinarySymmetricNumeric() {

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_MOD

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return try {
            when(type) {
            // A zero divisor throws ArithmeticException here and in both big-number branches; the
            // sign follows the dividend, so -7 % 3 is -1.
            CalculationType.LONG -> lhs.toLong() % rhs.toLong()
            // A Double remainder by zero does not throw; it yields NaN.
            CalculationType.DOUBLE -> lhs.toDouble() % rhs.toDouble()
            CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().rem(rhs.bigIntegerValue())
            CalculationType.BIG_DECIMAL -> lhs.bigDecimalValue().rem(rhs.bigDecimalValue())
            }
        } catch (e: Exception) {
            TDFLogger.e(TAG, e, "Error executing mod operation, lhs = $lhs, rhs = $rhs")
            // This fallback is an Int 0, whatever CalculationType was chosen.
            return 0;
        }
    }

    companion object {
        private const val TAG = "TDFBinaryMod"

        val INSTANCE = TDFBinaryMod()
    }
}
