/*
 * Root node of a parsed program; returns the last statement's value.
 */
package com.tencent.tdf.expression.node

class TDFASTProgramNode(statements: Array<TDFASTNode>) :
    TDFASTMultiStatementNode(statements) {
    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.PROGRAM
}
