/*
 * Internal enum naming four numeric representations a calculation may use.
 */
package com.tencent.tdf.expression.eval

internal enum class CalculationType {
    BIG_DECIMAL,
    BIG_INTEGER,
    DOUBLE,
    LONG,
}
