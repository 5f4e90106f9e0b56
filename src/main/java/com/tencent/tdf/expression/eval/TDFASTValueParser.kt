/*
 * Parses number text into a Double or Long, falling back to BigDecimal or BigInteger when the text
 * exceeds their range.
 */
package com.tencent.tdf.expression.eval

import com.tencent.tdf.common.logger.TDFLogger
import java.math.BigDecimal
import java.math.BigInteger

private const val TAG = "TDFValueParser"

@Throws(NumberFormatException::class)
internal fun String?.decimalNumberValue(): Number? {
    if (this == null) return null
    val result = this.toDouble()
    // Text like "1e400" overflows to infinity, while BigDecimal keeps its exact value.
    if (result == Double.POSITIVE_INFINITY || result == Double.NEGATIVE_INFINITY) {
        TDFLogger.i(TAG, "Parsing $this to double overflow");
        return BigDecimal(this)
    } else {
        return result
    }
}

@Throws(NumberFormatException::class)
internal fun String?.integerNumberValue(): Number? {
    return try {
        // Null text yields null without reaching the fallback.
        this?.toLong()
    } catch (e: NumberFormatException) {
        TDFLogger.e(TAG, e, "Cannot parse $this to Long");
        // Text that is not an integer throws here too, so the exception reaches the caller.
        BigInteger(this)
    }
}
