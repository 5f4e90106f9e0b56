/*
 * Tags each node kind, grouped into expression nodes, statement nodes and the single program root
 * node.
 */
package com.tencent.tdf.expression.node

enum class TDFASTNodeType {
    /**
     * Expression Node
     */
    BINARY,
    CALL,
    CONDITIONAL,
    IDENTIFIER,
    LITERAL,
    LOGICAL,
    MEMBER,
    UNARY,
    UPDATE,

    /**
     * Statement Node
     */
    BLOCK_STATEMENT,
    EXPRESSION_STATEMENT,
    IF_STATEMENT,
    /**
     * Program node
     */
    PROGRAM
}
