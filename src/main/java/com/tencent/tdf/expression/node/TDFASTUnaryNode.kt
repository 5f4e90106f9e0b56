/*
 * Applies a unary operator to its argument's value: the argument getter is built once, and each
 * run evaluates it and passes the result with the operator to TDFASTOperationExecutor.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor

class TDFASTUnaryNode(
    internal val operationType: TDFASTOperationType, private val argument: TDFASTNode,
    private val prefix: Boolean
) :
    TDFASTNode() {

    override fun evaluate(): (TDFASTEvalContext) -> Any? {
        val argumentGetter = argument.evaluate()
        return {
            val argumentVal = argumentGetter(it)
            TDFASTOperationExecutor.executeUnaryOperation(argumentVal, operationType)
        }
    }

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.UNARY
}
