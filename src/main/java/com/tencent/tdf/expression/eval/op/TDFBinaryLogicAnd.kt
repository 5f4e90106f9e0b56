/*
 * Logical AND over two operand values: each side is reduced with boolValue and the result is
 * always a Boolean; && only skips converting rhs.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.boolValue

internal class TDFBinaryLogicAnd private constructor() : TDFBinaryOperation {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.LOGIC_AND

    override fun exec(lhs: Any?, rhs: Any?): Any? {
        return lhs.boolValue() && rhs.boolValue()
    }

    companion object {
        val INSTANCE = TDFBinaryLogicAnd()
    }
}
