/*
 * Marks a binary node as logical; evaluation comes wholly from TDFASTBaseBinaryNode, only the
 * reported node type differs.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTOperationType

internal class TDFASTLogicalNode(operationType: TDFASTOperationType, left: TDFASTNode, right: TDFASTNode) :
    TDFASTBaseBinaryNode(operationType, left, right) {

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.LOGICAL
}
