/*
 * Typed readers that return the cached executedValue once a value is fixed and otherwise call
 * execute each time; a result of the wrong type gives null instead of throwing.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext

fun TDFAttributeValue.getNumber(context: ITDFCssContext?): Number? {
    return if (isFixed) executedValue as? Number else execute(context) as? Number
}

inline fun <reified T> TDFAttributeValue.getValue(context: ITDFCssContext?): T? {
    return if (isFixed) executedValue as? T else execute(context) as? T
}
