/*
 * Declares a file-private contract: supply a flatbuffers Table, then build a TDFASTNode from a
 * Table.
 */
package com.tencent.tdf.expression.ast

import com.google.flatbuffers.Table
import com.tencent.tdf.expression.node.TDFASTNode

private interface Processor {
    fun getTable(): Table
    fun buildNode(table: Table): TDFASTNode
}
