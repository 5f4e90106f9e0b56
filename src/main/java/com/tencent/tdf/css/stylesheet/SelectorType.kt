/*
 * Lists the kinds a stylesheet selector can have. The string indices "0" to "4" map to them, and
 * any other string yields null.
 */
package com.tencent.tdf.css.stylesheet

enum class SelectorType {

    /**
     * 不合法的Selector
     */
    UNKNOWN,

    /**
     * *
     */
    WILDCARD,

    /**
     * 标签类型
     */
    TAG,

    /**
     * 类
     */
    CLASS,

    /**
     * id
     */
    ID;

    companion object {

        /**
         * Used for selectorTeam keys in TDFCSSSelector. There a null result makes the caller drop
         * the entry, whereas the integer parser in that class falls back to UNKNOWN.
         */
        fun parseSelectorType(idx: String): SelectorType? {
            return when (idx) {
                "0" -> {
                    UNKNOWN
                }

                "1" -> {
                    WILDCARD
                }

                "2" -> {
                    TAG
                }

                "3" -> {
                    CLASS
                }

                "4" -> {
                    ID
                }

                else -> {
                    null
                }
            }
        }
    }
}
