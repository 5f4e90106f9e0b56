/*
 * If-statement node that takes branch selection from TDFASTBaseConditionalNode and reports
 * IF_STATEMENT.
 */
package com.tencent.tdf.expression.node

/**
 * if (test) statement else statement
 */
internal class TDFASTIfStatementNode(
    test: TDFASTNode,
    consequent: TDFASTNode,
    alternate: TDFASTNode
) : TDFASTBaseConditionalNode(test, consequent, alternate) {

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.IF_STATEMENT
}
