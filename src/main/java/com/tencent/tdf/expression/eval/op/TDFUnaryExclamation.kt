/*
 * Logical NOT by truthiness: false, zero, the empty string and null give true, and any other value
 * gives false.
 */
package com.tencent.tdf.expression.eval.op

import java.math.BigDecimal
import java.math.BigInteger

class TDFUnaryExclamation private constructor() : TDFUnaryOperation {
    override fun exec(param: Any?): Any? {
        var result = false;
        when (param) {
            is Boolean -> {
                result = param != true
            }
            is Number -> {
                when (param) {
                    is BigInteger -> {
                        result = param.compareTo(BigInteger.ZERO) == 0
                    }
                    is BigDecimal -> {
                        // compareTo ignores scale, so 0.00 counts as zero.
                        result = param.compareTo(BigDecimal.ZERO) == 0
                    }
                    else -> {
                        // NaN is not zero here, so !NaN is false, while -0.0 equals 0.0 and gives
                        // true.
                        result = param.toDouble() == 0.0
                    }
                }
            }
            is String -> {
                // Only length matters: "0" and "false" are non-empty, so both give false.
                result = param.length == 0
            }
            null -> {
                result = true
            }
            else -> {
                result = false
            }
        }

        return result;
    }

    companion object {
        val INSTANCE = TDFUnaryExclamation()
    }
}
