/*
 * Wraps a root node and evaluates it against a context through a closure obtained once from that
 * node.
 */
package com.tencent.tdf.expression.ast

import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.TDFASTEvaluationException
import com.tencent.tdf.expression.node.TDFASTNode

class TDFAST constructor(root: TDFASTNode) {
    /**
     * root.evaluate() runs only at construction; each evaluate call reuses this closure, and root
     * itself is not stored.
     */
    private val evalClosure: ((TDFASTEvalContext) -> Any?) = root.evaluate()

    @Throws(TDFASTEvaluationException::class)
    fun evaluate(evalContext: TDFASTEvalContext): Any? {
        return evalClosure.invoke(evalContext)
    }
}
