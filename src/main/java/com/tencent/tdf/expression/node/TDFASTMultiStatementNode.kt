/*
 * Runs statements in order and yields the value of the last one.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvalContext

abstract class TDFASTMultiStatementNode(private val statements: Array<TDFASTNode>) : TDFASTNode() {

    override fun evaluate(): (TDFASTEvalContext) -> Any? {
        if (statements.isEmpty()) {
            // With no statements, the shared closure returns null for any context.
            return EMPTY_RESULT
        }
        // Each statement's getter is built once here, not on every run.
        val arr = Array(statements.size) {
            statements[it].evaluate()
        }
        return { context ->
            var result: Any? = null
            for (getter in arr) {
                result = getter(context)
            }
            result
        }
    }
}
