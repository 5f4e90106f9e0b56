/*
 * Block-statement node whose statement handling lives entirely in TDFASTMultiStatementNode.
 */
package com.tencent.tdf.expression.node

/**
 * 代码块：
 * '{' statements '}'
 */
internal class TDFASTBlockStatementNode(statements: Array<TDFASTNode>) :
    TDFASTMultiStatementNode(statements) {

    override fun nodeType() = TDFASTNodeType.BLOCK_STATEMENT
}
