/*
 * Wraps one style rule: its identifier, selector text, selector chain and compiled style, built
 * from a protocol rule object.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.vectorlayout.protocol.FBTDFCssRuleT

class TDFCSSRule(val identifier: Int, val selectorString: String?, val selector: TDFCSSSelector, val propertyStruct: TDFCompiledStyle?) {

    companion object {
        fun createWithFB(fbCssRule: FBTDFCssRuleT?): TDFCSSRule? {
            if (fbCssRule == null) {
                return null
            }
            // A missing selector becomes an UNKNOWN selector, so selector is never null. The
            // compiled style may still be null.
            val selector = TDFCSSSelector.createWithFB(fbCssRule.selector) ?: TDFCSSSelector(SelectorType.UNKNOWN)
            val selectorString = fbCssRule.selectorString
            val identifier = fbCssRule.identifier
            val style = TDFCompiledStyle.createWithFB(fbCssRule.propertyStruct)
            return TDFCSSRule(identifier, selectorString, selector, style)
        }
    }
}
