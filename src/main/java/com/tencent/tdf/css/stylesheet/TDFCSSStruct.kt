/*
 * Turns an unpacked serialized stylesheet into in-memory lookup tables: rules keyed by id, by
 * class and by tag, a list of wildcard rules, and default constants keyed by name. createWithFB is
 * the entry point. It runs each serialized section through a private helper, which builds every
 * entry with the matching createWithFB factory and silently drops any entry whose factory returns
 * null. A null input struct or a missing section gives an empty map or list rather than null, so
 * defaultConstants is never null when built this way.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFConstantComboValue
import com.tencent.tdf.css.value.TDFUnknownValue
import com.tencent.vectorlayout.protocol.FBCssKeyRulesT
import com.tencent.vectorlayout.protocol.FBCssStructT
import com.tencent.vectorlayout.protocol.FBKeyAttributeT

class TDFCSSStruct(
    val idRules: MutableMap<String, TDFRuleContainer>,
    val classRules: MutableMap<String, TDFRuleContainer>,
    val tagRules: MutableMap<String, TDFRuleContainer>,
    val wildcardRules: MutableList<TDFCSSRule>,
    val defaultConstants: Map<String, TDFAttributeValue>?
) {

    companion object {
        private fun rulesVectorToMap(
            fbRules: Array<FBCssKeyRulesT>?
        ): MutableMap<String, TDFRuleContainer> {
            val result = HashMap<String, TDFRuleContainer>()
            if (fbRules != null) {
                for (fbRule in fbRules) {
                    val ruleContainer = TDFRuleContainer.createWithFB(fbRule.value)
                    // A container that cannot be built leaves its key absent from the map rather
                    // than mapped to null.
                    ruleContainer ?: continue
                    // If a key appears twice, the container from its last occurrence wins, because
                    // later puts overwrite earlier ones.
                    result[fbRule.key] = ruleContainer
                }
            }
            return result
        }

        private fun valueVectorToMap(
            fbRules: Array<FBKeyAttributeT>?
        ): MutableMap<String, TDFAttributeValue> {
            val result = HashMap<String, TDFAttributeValue>()
            if (fbRules != null) {
                for (fbRule in fbRules) {
                    val ruleValue = TDFAttributeValue.createWithFB(fbRule.value)
                    ruleValue ?: continue
                    // Each constant is wrapped in a combo value that carries the same raw text. An
                    // unknown value is not added, so its combo holds only the raw string.
                    val constantComboValue = TDFConstantComboValue(ruleValue.rawValue)
                    if (ruleValue !is TDFUnknownValue) {
                        constantComboValue.addValue(ruleValue)
                    }
                    result[fbRule.key] = constantComboValue
                }
            }
            return result
        }

        fun createWithFB(fbCssStruct: FBCssStructT?): TDFCSSStruct {
            val idRules = rulesVectorToMap(fbCssStruct?.idRules)
            val classRules = rulesVectorToMap(fbCssStruct?.classRules)
            val tagRules = rulesVectorToMap(fbCssStruct?.tagRules)
            val wildcardRules = ArrayList<TDFCSSRule>()
            for (fbRule in fbCssStruct?.wildcardRules ?: emptyArray()) {
                val rule = TDFCSSRule.createWithFB(fbRule)
                rule ?: continue
                wildcardRules.add(rule)
            }
            val defaultConstants = valueVectorToMap(fbCssStruct?.defaultConstants)

            return TDFCSSStruct(
                idRules, classRules, tagRules, wildcardRules, defaultConstants
            )
        }
    }
}
