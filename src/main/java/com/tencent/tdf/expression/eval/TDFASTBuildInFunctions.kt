/*
 * Supplies the built-in functions max, min and trim by name, and objectForKey, which reads a
 * member, an index or a length from JSON values, maps, strings and Kotlin arrays. max and min fold
 * their arguments as BigDecimal, skipping anything that is neither a Number nor a parseable
 * String. castDown then narrows the folded result to Long, BigInteger, Double or BigDecimal.
 */
package com.tencent.tdf.expression.eval

import com.tencent.tdf.common.logger.TDFLogger
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal

private const val TAG = "TDFASTBuildInFunctions"

/**
 * objectForKey treats this key as a size query for JSONArray, String and arrays, but as an
 * ordinary key for JSONObject and Map.
 */
private const val FUNC_LENGTH = "length"

/**
 * On a tie minOf keeps its first argument, the running result; min of "2.0" and "2" keeps 2.0,
 * which castDown turns into Long 2.
 */
private val functionMin: (List<Any?>) -> Any? = buildFunctions { a, b -> minOf(a, b) }

private val functionMax: (List<Any?>) -> Any? = buildFunctions { a, b -> maxOf(a, b) }

/**
 * Only a String first argument is trimmed; anything else, including null for an empty list, is
 * returned unchanged.
 */
private val functionTrim: (List<Any?>) -> Any? = {
    val x = it.firstOrNull()
    if (x is String) {
        x.trim()
    } else {
        x
    }
}

fun getBuiltInFunctionByName(name: String): ((List<Any?>) -> Any?)? {
    return when (name) {
        "max" -> functionMax
        "min" -> functionMin
        "trim" -> functionTrim
        else -> null
    }
}

/**
 * The first matching receiver type wins. Index keys must be Numbers and are truncated by toInt, so
 * 1.9 reads index 1; missing, out-of-range or non-numeric keys give null.
 */
fun Any.objectForKey(key: Any?): Any? {
    if (this is JSONObject) {
        return this.opt(key as? String)
    }
    if (this is JSONArray) {
        if (FUNC_LENGTH == key) {
            return this.length()
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in 0 until this.length()) {
            this.get(idx)
        } else {
            null
        }
    }
    // The key is used unconverted, so a Map keyed by Int misses a Long key of equal value.
    if (this is Map<*, *>) {
        return this[key]
    }

    if (this is String) {
        return if (FUNC_LENGTH == key) {
            this.length
        } else {
            null
        }
    }

    if (this is Array<*>) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }

    // Each primitive array type needs its own branch because none is an Array<*>; elements come
    // back boxed.
    if (this is IntArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }
    if (this is LongArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }
    if (this is FloatArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }

    if (this is DoubleArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }
    if (this is ShortArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }
    if (this is ByteArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }
    if (this is CharArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }
    if (this is BooleanArray) {
        if (FUNC_LENGTH == key) {
            return this.size
        }
        val idx = (key as? Number)?.toInt() ?: return null
        return if (idx in this.indices) {
            this[idx]
        } else {
            null
        }
    }
    return null
}

/**
 * Numbers convert through bigDecimalValue and Strings through the BigDecimal constructor; any
 * other argument is skipped, and with no convertible argument the result is null. Example for max
 * on ["2", "abc", "10"]: seed 2, log and skip abc, then max(2, 10) = 10, returned as Long 10.
 */
private fun buildFunctions(operation: (BigDecimal, BigDecimal) -> BigDecimal): (List<Any?>) -> Any? {
    return object : (List<Any?>) -> Any? {
        override fun invoke(params: List<Any?>): Any? {
            var result: BigDecimal? = null
            params.forEach {
                val value: BigDecimal? = when (it) {
                    is Number -> it.bigDecimalValue()
                    is String -> {
                        val errorMsg = "Cannot cast $it to BigDecimal"
                        try {
                            BigDecimal(it)
                        } catch (e: Exception) {
                            TDFLogger.w(TAG, e, errorMsg)
                            null
                        }
                    }
                    else -> null
                }

                if (value == null) {
                    return@forEach
                }

                result = result?.let { operation(it, value) } ?: value
            }

            return result?.let { castDown(it) }
        }
    }
}


/**
 * A fractional value becomes a Double unless it overflows to infinity, in which case the
 * BigDecimal itself is returned. A whole value becomes a Long if it survives the round trip,
 * otherwise a BigInteger. Examples: 2.50 gives Double 2.5, and 1E+20 gives BigInteger.
 */
private fun castDown(x: BigDecimal): Number {
    if (!x.isInteger()) {
        val d = x.toDouble()

        return if (d == Double.NEGATIVE_INFINITY || d == Double.POSITIVE_INFINITY) {
            x
        } else {
            d
        }
    }

    val l = x.toLong()

    // toLong keeps only the low 64 bits on overflow, so this compare detects overflow; compareTo
    // ignores scale, so 5.00 still matches 5.
    return if (BigDecimal(l).compareTo(x) == 0) {
        l
    } else {
        x.toBigInteger()
    }
}

private fun BigDecimal.isInteger(): Boolean {
    // compareTo is used rather than equals, because equals treats 0.00 and ZERO as different
    // scales.
    return this.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0
}
