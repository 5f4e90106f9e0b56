/*
 * Resolves a CSS var() reference each time it is executed. A media-rule or constant match for the
 * variable name wins, otherwise the declared fallback is used. The chosen value is converted
 * through parseType and then executed itself. originExecutedValue keeps the chosen value before
 * execution. Instances come from decoded flatbuffer data or from parsing "var(name, fallback)"
 * text, and a fallback that is itself var() is parsed recursively.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.MediaMatchHelper
import com.tencent.vectorlayout.protocol.FBVarValueT

open class TDFVarValue(rawValue: String) : TDFAttributeValue(rawValue) {

    @Volatile
    open var declarationValue: TDFAttributeValue? = null

    @Volatile
    internal open var parseType: TDFAttributeType<*>? = null
        get() {
            // The lookup runs only when no type was assigned and cssPropertyKey is non-empty. A
            // null result stays in the field, so the lookup is retried on the next read.
            if (field == null) {
                val attributeName = cssPropertyKey
                if (attributeName != null && attributeName.isNotEmpty()) {
                    field = TDFAttributeTypes.findByName(attributeName)
                }
            }
            return field
        }

    @Volatile
    open var propertyName: String? = null

    @Volatile
    open var mediaHitAsts: List<String>? = null

    open var originExecutedValue: TDFAttributeValue? = null
        internal set

    @Volatile
    open var cssPropertyKey: String? = null

    private fun executeValue(value: TDFAttributeValue?): TDFAttributeValue? {
        return value?.let {
            // Constant combos and unknown values are converted to the property's type. With no
            // type, they, like all other values, pass through unchanged.
            when (it) {
                is TDFConstantComboValue -> {
                    val type = parseType
                    if (type != null) it.getValue(type) else it
                }
                is TDFUnknownValue -> {
                    val type = parseType
                    if (type != null) type.parse(it.rawValue) else it
                }
                else -> it
            }
        }
    }

    override fun execute(context: ITDFCssContext?): Any? {
        val mediaRules = context?.mediaRules
        val constantMapper = context?.defaultConstants
        var hitMediaAttributeValue: TDFAttributeValue? = null
        // When the context has neither media rules nor default constants, matching is skipped and
        // the declared fallback decides.
        if (!mediaRules.isNullOrEmpty() || !constantMapper.isNullOrEmpty()) {
            val attributeName = propertyName
            if (!attributeName.isNullOrEmpty()) {
                // Associated media entries are computed from the style sheet once and cached.
                // context is non-null here because one of its collections was non-empty.
                if (mediaHitAsts == null) {
                    mediaHitAsts = MediaMatchHelper.associateAttributes(propertyName, context!!.styleSheet)
                }

                hitMediaAttributeValue = MediaMatchHelper.matchAttribute(
                    mediaHitAsts,
                    propertyName,
                    mediaRules,
                    constantMapper
                )
            }
        }

        val executedValue: TDFAttributeValue? = executeValue(hitMediaAttributeValue ?: declarationValue)

        // With no match and no fallback, the value is marked not fixed and the raw text, such as
        // "var(--x)", is returned unresolved.
        if (executedValue == null) {
            isExecutedFixed = false
            originExecutedValue = null
            this.executedValue = null
            return rawValue
        }
        isExecutedFixed = true
        originExecutedValue = executedValue

        // The chosen value may itself be another var or a combo, so its own execute produces the
        // final result.
        val result = executedValue.execute(context)
        this.executedValue = result
        return result
    }

    companion object {

        const val TAG = "TDFVarValue"

        fun isVar(token: String): Boolean {
            return token.startsWith("var(") && token.endsWith(")")
        }

        fun createWithFB(rawValue: String, fbValue: FBVarValueT?): TDFVarValue? {
            fbValue ?: return null
            return TDFVarValue(rawValue).apply {
                propertyName = fbValue.propertyName
                declarationValue = TDFAttributeValue.createWithFB(fbValue.declarationValue)
                cssPropertyKey = fbValue.cssPropertyKey
                mediaHitAsts = fbValue.mediaHitAsts?.toList()
            }
        }

        fun createWithRawValue(rawValue: String?, type: TDFAttributeType<*>): TDFVarValue? {
            if (rawValue == null || rawValue.isEmpty()) return null

            if (!isVar(rawValue)) return null

            // Drops the 4-character "var(" and the closing ")": "var( --c , red )" yields "--c ,
            // red".
            val propertyInfo = rawValue.substring(4, rawValue.length - 1).trim()

            if (propertyInfo.isEmpty()) return null

            return TDFVarValue(rawValue).apply {
                parseType = type
                if (!propertyInfo.contains(",")) {
                    propertyName = propertyInfo.trim()
                } else {
                    // Splits at the first comma only. "--a, var(--b, 1px)" names --a and keeps the
                    // nested var whole as a fallback, parsed recursively with the same type.
                    val k = propertyInfo.indexOf(',')
                    propertyName = propertyInfo.substring(0, k).trim()
                    val defaultInfo = propertyInfo.substring(k + 1).trim()
                    declarationValue = if (isVar(defaultInfo)) {
                        createWithRawValue(defaultInfo, type)
                    } else {
                        type.parse(defaultInfo)
                    }
                }
            }
        }
    }
}
