/*
 * Base for arithmetic operators: the final exec turns each operand into a Number and hands the
 * pair to the subclass's exec(Number, Number).
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.eval.numberValueWithString

internal abstract class TDFBinaryNumeric : TDFBinaryOperation {
    final override fun exec(lhs: Any?, rhs: Any?): Any? {
        val lhsNumber = lhs?.numberValueWithString()
        val rhsNumber = rhs?.numberValueWithString()

        return if (lhsNumber != null && rhsNumber != null) {
            exec(lhsNumber, rhsNumber)
        } else {
            logUnexpectedBinaryOperation(lhs, rhs, operationType)
            // Null or unconvertible operands give NaN; the return value of the logging helper is
            // ignored.
            Double.NaN
        }
    }

    abstract fun exec(lhs: Number, rhs: Number): Number
}
