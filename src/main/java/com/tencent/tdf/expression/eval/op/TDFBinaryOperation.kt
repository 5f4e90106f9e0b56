/*
 * Contract for binary operators: exec maps both operand values to a result.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType

internal interface TDFBinaryOperation {
    val operationType: TDFASTOperationType
    fun exec(lhs: Any?, rhs: Any?): Any?
}
