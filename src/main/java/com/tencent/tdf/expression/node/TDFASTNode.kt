/*
 * Base for expression tree nodes: evaluate turns a node into a closure that can run against many
 * evaluation contexts.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvalContext

abstract class TDFASTNode {

    abstract fun evaluate(): (TDFASTEvalContext) -> Any?

    abstract fun nodeType(): TDFASTNodeType

    companion object {
        val EMPTY_RESULT: (TDFASTEvalContext) -> Any? = {
            null
        }
    }
}
