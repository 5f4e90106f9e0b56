/*
 * Turns a literal's source text into a value once, at construction, and hands that same value back
 * from every evaluation, whatever the context.
 */
package com.tencent.tdf.expression.node

import com.tencent.tdf.expression.base.TDFASTLiteralValueType
import com.tencent.tdf.expression.eval.TDFASTEvalContext
import com.tencent.tdf.expression.eval.decimalNumberValue
import com.tencent.tdf.expression.eval.integerNumberValue
import java.io.Serializable

class TDFASTLiteralNode(valueType: TDFASTLiteralValueType, value: String) : TDFASTNode() {
    /**
     * Stays null for value types not listed below, or when the number conversion throws, because
     * the exception is caught, so such literals evaluate to null.
     */
    private var data: Serializable? = null

    init {
        try {
            data = when (valueType) {
                TDFASTLiteralValueType.INTEGER -> {
                    value.integerNumberValue()
                }
                TDFASTLiteralValueType.FLOAT -> {
                    value.decimalNumberValue()
                }
                TDFASTLiteralValueType.STRING -> value
                TDFASTLiteralValueType.TRUE -> true
                TDFASTLiteralValueType.FALSE -> false
                else -> null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The closure captures data, so repeated calls return one shared object.
     */
    override fun evaluate(): (TDFASTEvalContext) -> Any? = {
        data
    }

    override fun nodeType(): TDFASTNodeType = TDFASTNodeType.LITERAL
}
