/*
 * Applies an update operator to its argument: the argument getter is built once, and each run
 * evaluates it and passes the value, the prefix flag and the operator to TDFASTOperationExecutor,
 * returning its result.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor

class TDFASTUpdateNode(
    internal val operationType: TDFASTOperationType, private val argument: TDFASTNode,
    internal val prefix: Boolean
) :
    TDFASTNode() {

    override fun evaluate(): (TDFASTEvalContext) -> Any? {
        val argumentGetter = argument.evaluate()
        return {
            val argumentVal = argumentGetter(it)
            TDFASTOperationExecutor.executeUpdateOperation(argumentVal, prefix, operationType)
        }
    }

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.UPDATE
}
