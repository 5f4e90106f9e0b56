/*
 * Models a selector as a linked chain. Each node has a type, key, specificity, an optional map
 * from selector type to string, and a next node. createWithFB builds the chain by recursing into
 * the protocol's next field until it is null. toString renders only the current node.
 */
package com.tencent.tdf.css.stylesheet

import com.tencent.vectorlayout.protocol.FBCssSelectorT

class TDFCSSSelector(val type: SelectorType, val key: String = "", val specificity: Int = 0, val selectorTeam: Map<SelectorType, String>? = null, val next: TDFCSSSelector? = null) {

    /**
     * Renders this node alone, ignoring next and selectorTeam. For example, CLASS with key "btn"
     * gives ".btn", and UNKNOWN gives an empty string.
     */
    override fun toString(): String {

        return when (type) {

            SelectorType.ID -> {
                "#$key"
            }

            SelectorType.CLASS -> {
                ".$key"
            }

            SelectorType.TAG -> {
                key
            }

            SelectorType.WILDCARD -> {
                "*"
            }

            else -> {
                ""
            }
        }
    }

    companion object {

        /**
         * Codes outside 0 to 4 fall back to UNKNOWN instead of null, unlike
         * SelectorType.parseSelectorType.
         */
        private fun parseSelectorType(type: Int): SelectorType {
            return when (type) {
                0 -> SelectorType.UNKNOWN
                1 -> SelectorType.WILDCARD
                2 -> SelectorType.TAG
                3 -> SelectorType.CLASS
                4 -> SelectorType.ID
                else -> SelectorType.UNKNOWN
            }
        }

        fun createWithFB(fbCssSelector: FBCssSelectorT?): TDFCSSSelector? {
            if (fbCssSelector == null) {
                return null
            }
            val type = parseSelectorType(fbCssSelector.type)
            val key = fbCssSelector.key
            val specificity = fbCssSelector.specificity
            // The recursion goes one level deeper for each selector in the chain.
            val next = createWithFB(fbCssSelector.next)
            // Entries that are null, have keys outside "0" to "4", or have null values are
            // skipped. A repeated type keeps the last value, and a null protocol list leaves
            // selectorTeam null.
            val selectorTeam: MutableMap<SelectorType, String>? = fbCssSelector.selectorTeam?.let {
                val map = HashMap<SelectorType, String>()
                it.forEach { kv ->
                    val k = kv?.key
                    val selectorType = k?.let { idx -> SelectorType.parseSelectorType(idx) }
                    if (selectorType != null) {
                        val v = kv.value
                        if (v != null) {
                            map[selectorType] = v
                        }
                    }
                }
                map
            }
            return TDFCSSSelector(type, key, specificity, selectorTeam, next)
        }
    }
}
