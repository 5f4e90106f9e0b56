/*
 * Enumerates the operator kinds that AST nodes carry, with values cached as in the literal enum so
 * an ordinal maps to a constant without copying. Ordinals follow declaration order, so inserting
 * or reordering constants changes which constant values[i] returns.
 */
package com.tencent.tdf.expression.base

enum class TDFASTOperationType {
    UNUSED,
    UNARY_PLUS,
    UNARY_MINUS,
    UNARY_MULTI,
    UNARY_DIVIDE,
    UNARY_MOD,
    UNARY_EXCLAMATION,
    UNARY_TILDE,
    BIT_SHIFT_AND,
    BIT_SHIFT_OR,
    EQUAL,
    STR_EQUAL,
    STR_NOT_EQUAL,
    NOT_EQUAL,
    BIT_SHIFT_LEFT,
    LESS,
    LESS_EQUAL,
    BIT_SHIFT_RIGHT,
    GREATER_EQUAL,
    GREATER,
    UPDATE_PLUS,
    UPDATE_MINUS,
    LOGIC_AND,
    LOGIC_OR,
    ASSIGN_MULTI,
    ASSIGN_DIVIDE,
    ASSIGN_PERCENT,
    ASSIGN_PLUS,
    ASSIGN_MINUS,
    ASSIGN_BITWISE_AND,
    ASSIGN_BITWISE_X_OR,
    ASSIGN_BITWISE_OR,
    RIGHT_SHIFT_EQUAL,
    LEFT_SHIFT_EQUAL,
    ASSIGN_EXPR_EQUAL,
    IN,
    INSTANCE_OF,
    DELETE,
    VOID,
    TYPE_OF,
    BIT_SHIFT_XOR;

    companion object {
        val values: kotlin.Array<TDFASTOperationType> = values()
    }
}
