/*
 * Ternary expression node that takes branch selection from TDFASTBaseConditionalNode and reports
 * CONDITIONAL.
 */
package com.tencent.tdf.expression.node

/**
 * indexA ? indexB : indexC
 */
internal class TDFASTConditionalNode(
    test: TDFASTNode,
    consequent: TDFASTNode,
    alternate: TDFASTNode
) : TDFASTBaseConditionalNode(test, consequent, alternate) {

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.CONDITIONAL
}
