/*
 * Decrement operation for --x and x--, held as a stateless singleton. exec converts the operand
 * with numberValue and returns a non-numeric operand as it was given. Only the prefix form
 * subtracts one.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.eval.numberValue
import java.math.BigDecimal
import java.math.BigInteger

/**
 * --x、x--
 */
internal class TDFUpdateMinus private constructor() : TDFUpdateOperation {

    override fun exec(param: Any?, prefix: Boolean): Any? {
        val number = param.numberValue() ?: return param
        // Postfix yields the converted value without subtracting, so x-- with x = 5 gives 5.
        if (!prefix) return number
        // Kotlin arithmetic on Short and Byte returns Int, so those results widen to Int. Any
        // other Number subclass falls back to Long, so 7 of such a type gives 6L.
        return when (number) {
            is Int -> number - 1
            is Double -> number - 1
            is Long -> number - 1
            is Float -> number - 1
            is Short -> number - 1
            is Byte -> number - 1
            is BigInteger -> number.subtract(BigInteger.ONE)
            is BigDecimal -> number.subtract(BigDecimal.ONE)
            else -> number.toLong() - 1
        }
    }

    companion object {
        val INSTANCE = TDFUpdateMinus()
    }

}
