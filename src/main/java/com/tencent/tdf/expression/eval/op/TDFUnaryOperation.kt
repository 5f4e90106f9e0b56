/*
 * Contract for unary operators: exec maps one operand value to its result.
 */
package com.tencent.tdf.expression.eval.op

internal interface TDFUnaryOperation {
    fun exec(param: Any?): Any?
}
