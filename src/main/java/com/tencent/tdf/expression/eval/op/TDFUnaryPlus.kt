/*
 * Unary plus: numbers are returned as they are, and Booleans become their intValue. Other values
 * go through numberValueWithString, and if that gives null they are logged and returned unchanged.
 */
package com.tencent.tdf.expression.eval.op

import com.tencent.tdf.expression.base.TDFASTOperationType
import com.tencent.tdf.expression.eval.intValue
import com.tencent.tdf.expression.eval.numberValueWithString

internal class TDFUnaryPlus private constructor() : TDFUnaryOperation {
    override fun exec(param: Any?): Any? {
        return when (param) {
            is Boolean -> param.intValue()
            is Number -> param
            else -> param.numberValueWithString() ?: logUnexpectedUnaryOperation(param, TDFASTOperationType.UNARY_PLUS)
        }
    }

    companion object {
        val INSTANCE = TDFUnaryPlus()
    }
}
