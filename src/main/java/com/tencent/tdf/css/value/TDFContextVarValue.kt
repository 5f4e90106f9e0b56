/*
 * Wraps a TDFVarValue so that it always executes against the CSS context captured at construction,
 * ignoring the context passed to execute. The declaration fields are copied from the wrapped value
 * once in init, so later reassignments on realValue are not seen here, while originExecutedValue
 * reads and writes straight through to the wrapped value.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.css.ITDFCssContext

internal class TDFContextVarValue(
    val realValue: TDFVarValue,
    val cssContext: ITDFCssContext
): TDFVarValue(realValue.rawValue){
    override var propertyName: String?
    override var declarationValue: TDFAttributeValue?
    override var cssPropertyKey: String?
    override var mediaHitAsts: List<String>?
    override var parseType: TDFAttributeType<*>?

    init {
        propertyName = realValue.propertyName
        declarationValue = realValue.declarationValue
        cssPropertyKey = realValue.cssPropertyKey
        mediaHitAsts = realValue.mediaHitAsts
        parseType = realValue.parseType
    }

    override fun execute(context: ITDFCssContext?): Any? {
        // Afterwards the fixed flag and executed value are mirrored from the wrapped value, so
        // readers of this wrapper see the same state.
        val value = realValue.execute(cssContext)
        isExecutedFixed = realValue.isExecutedFixed
        executedValue = realValue.executedValue
        return value
    }

    override var originExecutedValue: TDFAttributeValue?
        get() = realValue.originExecutedValue
        internal set(value) { realValue.originExecutedValue = value }
}
