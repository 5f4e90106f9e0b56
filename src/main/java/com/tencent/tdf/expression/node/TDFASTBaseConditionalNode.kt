/*
 * Base class for ternary and if nodes. evaluate compiles the test, consequent and alternate
 * subtrees into closures once. The returned closure runs the test and then only the branch it
 * selects.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.boolValue

/**
 * test ? consequent : alternate
 */
internal abstract class TDFASTBaseConditionalNode(
    private val test: TDFASTNode,
    private val consequent: TDFASTNode,
    private val alternate: TDFASTNode
) : TDFASTNode() {

    override fun evaluate(): TDFASTNodeFunc {
        val testClosure = test.evaluate()
        val consequentClosure = consequent.evaluate()
        val alternateClosure = alternate.evaluate()
        // The test value goes through boolValue, so non-Boolean results such as numbers or strings
        // also pick a branch.
        return { ctx: TDFASTEvalContext ->
            if (testClosure(ctx).boolValue()) consequentClosure(ctx) else alternateClosure(ctx)
        }
    }

}
