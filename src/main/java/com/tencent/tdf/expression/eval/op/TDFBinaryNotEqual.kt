/*
 * Inequality is the exact negation of isEqual, so whatever conversions isEqual applies between
 * operand types apply here too, and the result is a Boolean.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.isEqual

internal class TDFBinaryNotEqual private constructor() : TDFBinaryOperation {
    override val operationType: TDFASTOperationType
        get() = TDFASTOperationType.NOT_EQUAL

    override fun exec(lhs: Any?, rhs: Any?): Any? {
        return !isEqual(lhs, rhs)
    }

    companion object {
        val INSTANCE = TDFBinaryNotEqual()
    }
}
