/*
 * Models a CSS transition shorthand as four optional parts: property, duration, timing function
 * and delay. It can be built from a decoded FBTransitionValueT, where each part is converted
 * separately. It can also be built by splitting the raw text and assigning tokens by position.
 * Executing it executes each present part with the same context and returns the transition object
 * itself.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBTransitionValueT
import java.util.Locale

class TDFTransitionValue(rawValue: String) : TDFAttributeValue(rawValue) {
    var delay: TDFAttributeValue? = null
    var duration: TDFAttributeValue? = null
    var property: TDFAttributeValue? = null
    var timingFunction: TDFAttributeValue? = null

    override fun execute(context: ITDFCssContext?): Any? {
        this.property?.execute(context)
        this.duration?.execute(context)
        this.timingFunction?.execute(context)
        this.delay?.execute(context)
        // The object, not a single computed value, becomes the executed value, so callers read the
        // executed parts from its fields.
        executedValue = this
        return this
    }

    companion object {
        // Compatible with spaces before and after ","
        private fun splitToArgArray(arg: String): Array<String> =
            arg.lowercase(Locale.getDefault()).replace("[\\s]*,[\\s]*".toRegex(), ",").split("\\s+".toRegex()).toTypedArray()

        fun createWithFB(rawValue: String, fbTransition: FBTransitionValueT?): TDFTransitionValue? {
            if (fbTransition == null) return null

            return TDFTransitionValue(rawValue).apply {
                property = TDFAttributeValue.createWithFB(fbTransition.property)
                duration = TDFAttributeValue.createWithFB(fbTransition.duration)
                timingFunction = TDFAttributeValue.createWithFB(fbTransition.timingFunction)
                delay = TDFAttributeValue.createWithFB(fbTransition.delay)
            }
        }

        fun createWithRawValue(rawValue: String?): TDFTransitionValue? {
            if (rawValue == null || rawValue.isEmpty()) return null

            return TDFTransitionValue(rawValue).apply {
                // Example: "Opacity 0.3s ease 1s" becomes four tokens, while "a , b 1s" collapses
                // to "a,b" and "1s", so a comma list stays inside one token. Lowercasing uses the
                // default locale.
                val args = splitToArgArray(rawValue)
                // Tokens are positional: missing trailing ones leave their fields null, and
                // anything past the fourth is ignored.
                if (args.size > 0) {
                    property = TDFStringAttributeValue.createWithRawValue(args[0])
                }
                if (args.size > 1) {
                    duration = TDFTimeUnitValue.createWithRawValue(args[1])
                }
                if (args.size > 2) {
                    timingFunction = TDFStringAttributeValue.createWithRawValue(args[2])
                }
                if (args.size > 3) {
                    delay = TDFTimeUnitValue.createWithRawValue(args[3])
                }
            }
        }
    }

}
