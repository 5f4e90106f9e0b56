/*
 * Adapts three lambdas into an ITDFAttributeHandler. Parse, read and write call them directly,
 * with non-null return types. Formatting ignores the attribute type and gives back the value's
 * rawValue.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

internal class TDFFunctionAttributeHandler(
    val parser: (String, TDFAttributeType<*>) -> TDFAttributeValue,
    val getter: (TDFCompiledStyle) -> TDFAttributeValue,
    val setter: (TDFCompiledStyle, TDFAttributeValue?) -> Unit,
) : ITDFAttributeHandler {
    override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue {
        return parser(rawValue, type)
    }

    override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue {
        return getter(style)
    }

    override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
        setter(style, value)
    }

    /**
     * Returns the stored raw text rather than text rebuilt from the parsed value.
     */
    override fun getAttributeString(value: TDFAttributeValue): String {
        return value.rawValue
    }
}
