/*
 * Equality test that passes both raw operands to isEqual and returns its result unchanged, doing
 * no conversion of its own.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.isEqual

class TDFBinaryEqual private constructor() : TDFBinaryOperation {

    override fun exec(lhs: Any?, rhs: Any?): Any? {
        return isEqual(lhs, rhs)
    }

    override val operationType: TDFASTOperationType get() = TDFASTOperationType.EQUAL

    companion object {
        val INSTANCE = TDFBinaryEqual()
    }

}
