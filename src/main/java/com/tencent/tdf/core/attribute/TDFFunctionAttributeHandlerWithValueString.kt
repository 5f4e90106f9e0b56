/*
 * Same lambda-backed adapter as TDFFunctionAttributeHandler, but formatting calls a supplied
 * valueString lambda instead of returning rawValue. Parse, read and write simply call the matching
 * lambda.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFFunctionAttributeHandlerWithValueString(
    val parser: (String, TDFAttributeType<*>) -> TDFAttributeValue,
    val getter: (TDFCompiledStyle) -> TDFAttributeValue,
    val setter: (TDFCompiledStyle, TDFAttributeValue?) -> Unit,
    val valueString: (TDFAttributeValue) -> String,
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
     * The text comes from the valueString lambda, so it can differ from the value's rawValue.
     */
    override fun getAttributeString(value: TDFAttributeValue): String {
        return valueString(value)
    }
}
