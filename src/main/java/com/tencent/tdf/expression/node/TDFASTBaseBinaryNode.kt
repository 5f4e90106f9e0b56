/*
 * Base class for binary-operator nodes. evaluate compiles both operand subtrees into closures once
 * and returns a closure that takes an evaluation context. At run time that closure hands both
 * computed values and operationType to TDFASTOperationExecutor.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.TDFASTOperationExecutor

/**
 * A?B、A||B、A&&B,A|B、A^B、A&B、A==B、A!=B、A===B、A!=B、A<B、A>B、A<=B、A>=B、A<<B、A>>B、A>>>B、A+B、A-B、A*B、A/B、A%B、A**B
 * @param left: 左表达式
 * @param right: 右表达式
 */
internal abstract class TDFASTBaseBinaryNode(
    val operationType: TDFASTOperationType,
    private val left: TDFASTNode,
    private val right: TDFASTNode
) : TDFASTNode() {

    override fun evaluate(): TDFASTNodeFunc {
        val leftClosure = left.evaluate()
        val rightClosure = right.evaluate()
        // Both operands are always computed, left first, before the executor runs.
        return {
            TDFASTOperationExecutor.executeBinaryOperation(
                leftClosure(it),
                rightClosure(it),
                operationType
            )
        }
    }

}
