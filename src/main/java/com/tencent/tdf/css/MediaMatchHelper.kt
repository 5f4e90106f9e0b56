/*
 * Decides which media rules of a stylesheet apply to a context and which value a property resolves
 * to. matchMediaRules walks each rule's media node. isMatchMediaPair requires every condition in
 * it to hold, recursing into nested groups, and isMatchMedia checks one condition against context
 * fields. Two lists remember the keys that passed or failed during one call. associateAttributes
 * lists the media keys that define a property, and matchAttribute picks among them by identifier,
 * falling back to root constants.
 */
package com.tencent.tdf.css

import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.value.TDFAttributeValue

class MediaMatchHelper {
    companion object {

        /**
         * Returns null for a null or empty name; otherwise returns the keys of each media rule
         * whose own constants define it, in map iteration order, with "<root>" added last when the
         * top-level constants define it too.
         */
        fun associateAttributes(propertyName: String?, styleSheet: TDFStyleSheet): MutableList<String>? {
            if (propertyName.isNullOrEmpty()) {
                return null
            }
            val hitMedias = ArrayList<String>()
            for (key in styleSheet.mediaRules.keys) {
                val mediaRule = styleSheet.mediaRules[key]!!
                val defaultConstants = mediaRule.rules.defaultConstants
                if (defaultConstants != null && defaultConstants.containsKey(propertyName)) {
                    hitMedias.add(key)
                }
            }
            val defaultConstants = styleSheet.rules.defaultConstants
            if (defaultConstants != null && defaultConstants.containsKey(propertyName)) {
                hitMedias.add("<root>")
            }
            return hitMedias
        }

        /**
         * An unknown key is looked up in customConditions, so a missing map or key yields null,
         * which never equals a String and counts as no match.
         */
        fun isMatchMedia(key: String, value: String, cssContext: ITDFCssContext): Boolean {
            return when (key) {
                "vl_ui_size_type" -> cssContext.uiSizeType == value.trim()
                "orientation" -> cssContext.orientation == value.trim()
                "platform-type" -> cssContext.platformType == value.trim()
                "prefers-color-scheme" -> cssContext.colorScheme == value.trim()
                else -> {
                    val customConditions = cssContext.customConditions
                    customConditions?.get(key) == value.trim()
                }
            }
        }

        /**
         * For non-empty pairs, a String value is one condition, a Map is a sub-group checked
         * recursively under its own key, and any other type fails. Results are cached by astRule
         * in the caller's lists, so a repeated key returns at once. Null or empty pairs return
         * false and are not cached.
         */
        fun isMatchMediaPair(
            astRule: String,
            mediaPairs: Map<String, Any>?,
            context: ITDFCssContext,
            mappingMediaAst: MutableList<String>,
            failedMediaAst: MutableList<String>
        ): Boolean {
            if (mediaPairs != null && mediaPairs.isNotEmpty() && !failedMediaAst.contains(astRule)) {
                if (mappingMediaAst.contains(astRule)) {
                    return true
                }
                var hasDif = false
                for (entry in mediaPairs) {
                    val notMatchMedia = when (entry.value) {
                        is String -> {
                            !isMatchMedia(entry.key, entry.value as String, context)
                        }
                        is Map<*, *> -> {
                            !isMatchMediaPair(
                                entry.key,
                                entry.value as Map<String, Any>,
                                context,
                                mappingMediaAst,
                                failedMediaAst
                            )
                        }
                        else -> {
                            true
                        }
                    }
                    if (notMatchMedia) {
                        hasDif = true
                        break
                    }
                }
                if (hasDif && !failedMediaAst.contains(astRule)) {
                    failedMediaAst.add(astRule)
                } else if (!hasDif && !mappingMediaAst.contains(astRule)) {
                    mappingMediaAst.add(astRule)
                }
                return !hasDif
            }
            return false
        }

        /**
         * Among hit names present in mediaRules whose constants define the property, the largest
         * identifier wins, and on a tie the earlier one stays. For example, "a" with 3 and "b"
         * with 5 give b's value. Names absent from mediaRules, such as "<root>", are skipped. With
         * no winner or a null value, defaultConstants answers.
         */
        fun matchAttribute(
            hitMedias: List<String>?,
            propertyName: String?,
            mediaRules: Map<String, TDFCSSMediaRule>?,
            defaultConstants: Map<String, TDFAttributeValue>?
        ): TDFAttributeValue? {
            if (!hitMedias.isNullOrEmpty() && !mediaRules.isNullOrEmpty()) {
                var hitRule: TDFCSSMediaRule? = null
                for (hitMedia in hitMedias) {
                    val mediaRule = mediaRules[hitMedia] ?: continue
                    val constants = mediaRule.rules.defaultConstants
                    if (constants == null || !constants.containsKey(propertyName)) {
                        continue
                    }
                    if (hitRule == null || hitRule.identifier < mediaRule.identifier) {
                        hitRule = mediaRule
                    }
                }
                return hitRule?.rules?.defaultConstants?.get(propertyName) ?: defaultConstants?.get(propertyName)
            }
            return defaultConstants?.get(propertyName)
        }

        /**
         * The two lists live for this call only, so a key already decided while recursing into an
         * earlier rule is reused without another evaluation.
         */
        fun matchMediaRules(
                mediaRules: Map<String, TDFCSSMediaRule>?, context: ITDFCssContext): MutableMap<String, TDFCSSMediaRule>? {
            if (mediaRules.isNullOrEmpty()) {
                return null
            }
            val mediaMap = HashMap<String, TDFCSSMediaRule>()//MediaMap
            val mappingMediaAsts = ArrayList<String>()//匹配上的
            val failedMediaAsts = ArrayList<String>()//没匹配上的
            for (entry in mediaRules) {
                if (mappingMediaAsts.contains(entry.key)) {
                    mediaMap[entry.key] = entry.value
                    continue
                }
                if (failedMediaAsts.contains(entry.key)) {
                    continue
                }

                val map = entry.value.mediaNode

                // A node without an entry for the rule's own key gives null pairs, which count as
                // no match.
                val mediaPairs = map?.get(entry.key)
                if (isMatchMediaPair(entry.key, mediaPairs, context, mappingMediaAsts, failedMediaAsts)) {
                    mediaMap[entry.key] = entry.value
                }
            }
            return mediaMap
        }
    }

}
