/*
 * Function-call node. evaluate turns the callee into a closure that yields a name and compiles
 * every argument once. At run time the name is looked up among the built-in functions, and the
 * call goes to the context's invoke delegate when no built-in matches.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor

/**
 * callee, (arguments)
 */
internal class TDFASTCallNode(
    private val callee: TDFASTNode,
    private val callArguments: Array<TDFASTNode>,
    @Suppress("UNUSED") private val optional: Boolean
) : TDFASTNode() {

    /**
     * A literal callee is evaluated normally, while an identifier yields its own name instead of a
     * data lookup. Any other callee type throws when evaluate is called, before any closure runs.
     */
    private fun getCalleeClosure(): TDFASTNodeFunc {
        when (callee) {
            is TDFASTLiteralNode -> return callee.evaluate()
            is TDFASTIdentifierNode -> return { callee.name }
            else -> throw TDFASTEvaluationException("Callee node type invalid, type is ${callee.nodeType()}")
        }
    }

    override fun evaluate(): TDFASTNodeFunc {
        val calleeClosure = getCalleeClosure()
        val argsClosures = callArguments.map { it.evaluate() }
        return { ctx: TDFASTEvalContext ->
            val calleeStr = calleeClosure(ctx) as? String ?: throw TDFASTEvaluationException("Callee is not a string!")
            val builtInFunction = TDFASTOperationExecutor.getBuiltInFunction(calleeStr)
            if (builtInFunction != null) {
                // Arguments are computed left to right on each run, only after the callee name has
                // been resolved.
                val args = argsClosures.map { it(ctx) }
                builtInFunction(args)
            } else {
                val args = argsClosures.map { it(ctx) }
                ctx.invokeDelegate.invokeFunction(calleeStr, args)
            }
        }
    }

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.CALL

}
