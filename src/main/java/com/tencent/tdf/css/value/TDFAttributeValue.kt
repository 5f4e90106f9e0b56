/*
 * Base type for parsed CSS attribute values. Each value holds its original text, a cached
 * execution result and two flags that mark that cache as usable. The companion factory reads a
 * serialized attribute's type tag and passes the raw text and the matching union member to the
 * concrete subclass's own factory. Subclasses implement execute to compute a result for a context.
 * The getValue and getNumber extensions read executedValue only once isFixed is true; otherwise
 * they call execute again.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBAttribute
import com.tencent.vectorlayout.protocol.FBAttributeT

abstract class TDFAttributeValue(val rawValue: String) {
    /**
     * Holds the cached result of execute, and is relied on by readers only while isFixed is true.
     */
    var executedValue: Any? = null

    var isCompiledFixed: Boolean = false

    var isExecutedFixed: Boolean = false

    /**
     * Both this method and isExecuted read the flag of the argument, not of the receiver; a null
     * argument gives false.
     */
    fun isCompiled(value: TDFAttributeValue?): Boolean {
        return value?.isCompiledFixed ?: false
    }

    fun isExecuted(value: TDFAttributeValue?): Boolean {
        return value?.isExecutedFixed ?: false
    }

    /**
     * True once either flag is set, which tells readers to use executedValue instead of running
     * execute again.
     */
    val isFixed: Boolean
        get() = isCompiledFixed || isExecutedFixed

    abstract fun execute(context: ITDFCssContext?): Any?

    companion object {
        // Unpacks the flatbuffer table into its object form and delegates to the overload below,
        // where a null table yields null.
        fun createWithFB(fbAttr: FBAttribute?): TDFAttributeValue? {
            return TDFAttributeValue.createWithFB(fbAttr?.unpack())
        }

        fun createWithFB(fbAttr: FBAttributeT?): TDFAttributeValue? {
            // A missing raw string becomes empty text, while a missing attribute union ends the
            // call with null.
            val rawValue = fbAttr?.raw ?: ""
            val fbAttributeValue = fbAttr?.attr ?: return null
            // Dispatch on the union type tag of the serialized attribute value
            return when (fbAttributeValue.type.toInt()) {
                // A tag outside the listed cases falls through to null, so callers must handle
                // null for unrecognized values.
                2 -> TDFCalcValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBCalcValue()
                )

                3 -> TDFNumberValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBNumberValue()
                )

                4 -> TDFFractionValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBFractionValue()
                )

                5 -> TDFLengthUnitValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBLengthUnitValue()
                )

                6 -> TDFVarValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBVarValue()
                )

                7 -> TDFBackgroundImageValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBBackgroundImageValue()
                )

                8 -> TDFShadowAttributeValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBShadowAttributeValue()
                )

                9 -> TDFColorValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBColorValue()
                )

                // The string variant is built from its union member alone and does not receive
                // rawValue.
                10 -> TDFStringAttributeValue.createWithFB(
                    fbAttributeValue.asFBStringAttributeValue(),
                )

                // Values built here are the ones TDFCSSStruct keeps out of its constant combos.
                1 -> TDFUnknownValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBUnknownValue()
                )

                11 -> TDFInsetsValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBInsetsValue()
                )

                12 -> TDFPointValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBPointValue()
                )

                13 -> TDFBorderInfoValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBBorderInfoValue()
                )

                14 -> TDFTimeUnitValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBTimeUnitValue()
                )

                15 -> TDFTransformValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBTransformValue()
                )

                16 -> TDFTransitionValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBTransitionValue()
                )

                17 -> TDFTransformOriginValue.createWithFB(
                    rawValue,
                    fbAttributeValue.asFBTransformOriginValue()
                )

                else -> null
            }
        }
    }
}
