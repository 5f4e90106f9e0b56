/*
 * Increment operation for ++x and x++, held as a stateless singleton. exec converts the operand
 * with numberValue and returns a non-numeric operand unchanged. Only the prefix form adds one.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.eval.numberValue
import java.math.BigDecimal
import java.math.BigInteger

/**
 * ++x、x++
 * 非数字类型不执行自加 1，直接返回
 */
internal class TDFUpdatePlus private constructor() : TDFUpdateOperation {

    override fun exec(param: Any?, prefix: Boolean): Any? {
        val number = param.numberValue() ?: return param
        // Postfix yields the converted value without adding, so x++ with x = 5 gives 5.
        if (!prefix) return number
        // Short and Byte sums come back as Int because Kotlin arithmetic on them yields Int.
        // Unlisted Number types become Long, so 7 gives 8L.
        return when (number) {
            is Int -> number + 1
            is Double -> number + 1
            is Long -> number + 1
            is Float -> number + 1
            is Short -> number + 1
            is Byte -> number + 1
            is BigInteger -> number.add(BigInteger.ONE)
            is BigDecimal -> number.add(BigDecimal.ONE)
            else -> number.toLong() + 1
        }
    }

    companion object {
        val INSTANCE = TDFUpdatePlus()
    }

}
