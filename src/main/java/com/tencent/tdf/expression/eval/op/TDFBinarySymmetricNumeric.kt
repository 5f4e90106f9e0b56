/*
 * Narrows TDFBinaryNumeric: one CalculationType is derived from both operands, so subclasses
 * convert lhs and rhs to the same representation before computing.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.eval.CalculationType
import com.tencent.tdf.expression.eval.calculationType

internal abstract class TDFBinarySymmetricNumeric : TDFBinaryNumeric() {
    final override fun exec(lhs: Number, rhs: Number): Number {
        val calculationType = calculationType(lhs, rhs)
        return exec(lhs, rhs, calculationType)
    }

    abstract fun exec(lhs: Number, rhs: Number, type: CalculationType): Number
}
