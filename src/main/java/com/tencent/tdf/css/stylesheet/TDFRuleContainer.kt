/*
 * Builds a rule group from its serialized form: one optional main rule plus whichever other rules
 * could be built. A null container gives null. A main rule whose factory returns null leaves main
 * null, while other rules that fail to build are dropped.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.vectorlayout.protocol.FBCssRuleContainerT

data class TDFRuleContainer(
    val main: TDFCSSRule?,
    val other: MutableList<TDFCSSRule>
) {

    companion object {
        fun createWithFB(fbRuleContainer: FBCssRuleContainerT?): TDFRuleContainer? {
            if (fbRuleContainer == null) return null
            val mainRule = TDFCSSRule.createWithFB(fbRuleContainer.mainRule)
            val otherRules = ArrayList<TDFCSSRule>()
            for (fbRule in fbRuleContainer.otherRules ?: emptyArray()) {
                val rule = TDFCSSRule.createWithFB(fbRule)
                rule ?: continue
                otherRules.add(rule)
            }
            return TDFRuleContainer(mainRule, otherRules)
        }
    }
}
