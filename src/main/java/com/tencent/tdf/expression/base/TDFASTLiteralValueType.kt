/*
 * Enumerates literal kinds; values caches the array because each values() call returns a fresh
 * copy.
 */
package com.tencent.tdf.expression.base

enum class TDFASTLiteralValueType {
    UNUSED,
    STRING,
    TRUE,
    FALSE,
    NULL,
    INTEGER,
    FLOAT,
    REG_EXP;

    companion object {
        val values: kotlin.Array<TDFASTLiteralValueType> = values()
    }
}
