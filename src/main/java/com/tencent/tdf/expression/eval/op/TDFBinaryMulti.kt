/*
 * Binary multiplication, reached through TDFBinaryNumeric and TDFBinarySymmetricNumeric, which
 * convert both operands and choose one CalculationType before this exec runs.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.bigDecimalValue
import com.tencent.tdf.expression.eval.bigIntegerValue

internal class TDFBinaryMulti private constructor() : TDFBinarySymmetricNumeric() {

    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.UNARY_MULTI

    override fun exec(lhs: Number, rhs: Number, type: CalculationType): Number {
        return when (type) {
        // Long products wrap on overflow and Double products can reach Infinity; only the
        // big-number branches keep the exact value.
        CalculationType.LONG -> lhs.toLong() * rhs.toLong()
        CalculationType.DOUBLE -> lhs.toDouble() * rhs.toDouble()
        CalculationType.BIG_INTEGER -> lhs.bigIntegerValue().multiply(rhs.bigIntegerValue())
        CalculationType.BIG_DECIMAL -> lhs.bigDecimalValue().multiply(rhs.bigDecimalValue())
        }
    }

    companion object {
        val INSTANCE = TDFBinaryMulti()
    }
}
