/*
 * Returns a type name string for the operand; null is reported as "number", and anything that is
 * not a number, string or Boolean is "object".
 */
package com.tencent.tdf.expression.eval.op

internal class TDFUnaryTypeOf private constructor() : TDFUnaryOperation {
    override fun exec(param: Any?): Any {
        return when {
            param == null || param is Number -> "number"
            param is String -> "string"
            param is Boolean -> "boolean"
            else -> "object"
        }
    }

    companion object {
        val INSTANCE = TDFUnaryTypeOf()
    }
}
