/*
 * Coerces loosely typed expression values to Boolean, Number, String and big-number forms, and
 * compares two values for equality. isEqual ties these together: it turns each side into a Number,
 * lets calculationType pick a shared numeric kind, and compares both in that kind. Values that are
 * not numeric fall back to plain equality.
 */
package com.tencent.tdf.expression.eval

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Numbers are true when nonzero, strings when non-empty, and any other value when not null.
 */
internal fun Any?.boolValue(): Boolean = when (this) {
    is Boolean -> this
    is Number -> this.toDouble() != 0.0
    is String -> this.isNotEmpty()
    else -> this != null
}

internal fun Boolean.intValue(): Int = if (this) 1 else 0

internal fun Any?.numberValue(): Number? = when (this) {
    is Number -> this
    is Boolean -> this.intValue()
    else -> null
}

/**
 * BigDecimal(double) keeps the exact binary value, so 0.1 becomes a long expansion rather than
 * 0.1.
 */
internal fun Number.bigDecimalValue(): BigDecimal = when (this) {
    is BigDecimal -> this
    is BigInteger -> BigDecimal(this)
    is Double, is Float -> BigDecimal(this.toDouble())
    else -> BigDecimal(this.toLong())
}

/**
 * Fractions are truncated toward zero, so 2.9 becomes 2.
 */
internal fun Number.bigIntegerValue(): BigInteger = when (this) {
    is BigInteger -> this
    is Double, is Float -> BigDecimal(this.toDouble()).toBigInteger()
    is BigDecimal -> this.toBigInteger()
    else -> BigInteger.valueOf(this.toLong())
}

/**
 * Byte, Short and any other Number subtype fall into LONG.
 */
private fun Number.calculationType(): CalculationType = when (this) {
    is Int, is Long -> CalculationType.LONG
    is Float, is Double -> CalculationType.DOUBLE
    is BigDecimal -> CalculationType.BIG_DECIMAL
    is BigInteger -> CalculationType.BIG_INTEGER
    else -> CalculationType.LONG
}

/**
 * Picks whichever of the two operand kinds is declared earlier in CalculationType.
 */
internal fun calculationType(lhs: Number, rhs: Number): CalculationType {
    return CalculationType
            .values()
            .get(
                    minOf(lhs.calculationType().ordinal, rhs.calculationType().ordinal)
            )
}

internal fun Any?.stringValue(): String = when (this) {
    is String -> this
    is Number, is Boolean -> this.toString()
    else -> ""
}

/**
 * Numeric-looking strings become Doubles, so "2" compares equal to 2; other strings give null.
 */
internal fun Any?.numberValueWithString(): Number? {
    if (this is String) {
        return this.toDoubleOrNull()
    }
    return this.numberValue()
}

internal fun isEqual(lhs: Any?, rhs: Any?): Boolean {
    if (lhs is String && rhs is String) {
        return lhs == rhs;
    }
    val objLhs = lhs.numberValueWithString()
    val objRhs = rhs.numberValueWithString()
    return if (objLhs != null && objRhs != null) {
        return when (calculationType(objLhs, objRhs)) {
            CalculationType.DOUBLE -> {
                // Double.compare treats NaN as equal to NaN.
                java.lang.Double.compare(objLhs.toDouble(), objRhs.toDouble()) == 0
            }
            CalculationType.LONG -> {
                objLhs.toLong() == objRhs.toLong()
            }
            CalculationType.BIG_INTEGER -> {
                objLhs.bigIntegerValue() == objRhs.bigIntegerValue()
            }
            CalculationType.BIG_DECIMAL -> {
                objLhs.bigDecimalValue().compareTo(objRhs.bigDecimalValue()) == 0
            }
        }
    } else {
        // Reached when either side is null or non-numeric; for example, "a" against 1 gives false.
        lhs == rhs
    }
}
