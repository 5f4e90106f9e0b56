/*
 * Statement wrapper whose closure is exactly that of its inner expression, adding no behaviour.
 */
package com.tencent.tdf.expression.node

/**
 * expression ;
 */
internal class TDFASTExpressionStatement(private val expression: TDFASTNode) : TDFASTNode() {

    override fun evaluate(): TDFASTNodeFunc = expression.evaluate()

    override fun nodeType() = TDFASTNodeType.EXPRESSION_STATEMENT

}
