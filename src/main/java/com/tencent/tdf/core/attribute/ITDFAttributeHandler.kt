/*
 * Operations a TDFAttributeType forwards to: parse a raw string into a value, read or write that
 * value on a compiled style, and format it back.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue

interface ITDFAttributeHandler {
    fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue?
    fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue?
    fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?)
    fun getAttributeString(value: TDFAttributeValue): String
}
