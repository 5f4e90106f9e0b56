/*
 * Turns raw style strings into typed TDFAttributeValue objects, with one public convert function
 * for each kind of attribute. Each converter first passes the string and its TDFAttributeType to
 * TDFVarValue.createWithRawValue and returns that result when it is non-null. Only when it is null
 * does the converter fall through to a parser for that kind. Those parsers either call a
 * createWithRawValue factory on the matching value class, or map an exact keyword to a fixed
 * integer code wrapped in an INT TDFNumberValue. The file keeps no mutable state between calls.
 */
package com.tencent.tdf.core.property

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFFractionValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberType
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.css.value.TDFTransformOriginValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.tdf.css.value.TDFVarValue
import com.tencent.tdf.toBoolValue
import com.tencent.tdf.toIntValue
import com.tencent.vectorlayout.vnutil.tool.VLLogger

/**
 * Generic form of the converters below. The lambda runs only when the var-value parse returns
 * null, so any parser can be put there. T bounds what the lambda returns, but the declared result
 * is the wider TDFAttributeValue? because the var-value result may be returned instead.
 */
fun <T : TDFAttributeValue> convert(rawValue: String, type: TDFAttributeType<*>, block: () -> T?): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: block()
}

fun convertAlignContent(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringAlignContent(rawValue)
}

fun convertAlignItems(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringAlignItems(rawValue)
}

fun convertAlignSelf(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringAlignSelf(rawValue)
}

fun convertBackgroundImageValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseBackgroundImageValue(rawValue)
}

/**
 * Unlike the other converters, this fallback builds a value directly instead of calling a parser
 * that can return null. The string goes through toBoolValue and then toIntValue, the raw text is
 * kept as the first argument, and the number type is BOOL rather than INT.
 */
fun convertBoolean(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: TDFNumberValue(rawValue, rawValue.toBoolValue().toIntValue(), TDFNumberType.BOOL)
}

fun convertBorderColor(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseBorderColor(rawValue)
}

/**
 * Border style, width and colour all fall back to factories on TDFBorderInfoValue. Width and
 * colour go through the private wrappers further down.
 */
fun convertBorderStyle(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: TDFBorderInfoValue.createBorderStyle(rawValue)
}

fun convertBorderWidth(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseBorderWidth(rawValue)
}

fun convertColorValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseColorValue(rawValue)
}

fun convertEllipsize(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringEllipsize(rawValue)
}

fun convertFilterBlurValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseFilterBlurValue(rawValue)
}

fun convertFlexDirection(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringFlexDirection(rawValue)
}

fun convertFlexWrap(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringWrap(rawValue)
}

fun convertFontStyle(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringFontStyle(rawValue)
}

fun convertFraction(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseFractionValue(rawValue)
}

fun convertImageScaleType(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringImageScaleType(rawValue)
}

fun convertImageShapeType(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringImageShapeType(rawValue)
}

/**
 * A var-value result is not returned as it is here. It becomes the all argument of a new
 * TDFInsetsValue, so callers get an insets value from both branches, while every other converter
 * returns the TDFVarValue unwrapped.
 */
fun convertInsetsValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type)?.let { TDFInsetsValue(all = it) } ?: parseInsetsValue(rawValue)
}

fun convertJustifyContent(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringJustify(rawValue)
}

fun convertLayoutDirection(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringDirection(rawValue)
}

fun convertLengthValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseLengthValue(rawValue)
}

fun convertNumberValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseNumberValue(rawValue)
}

fun convertOverflow(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringOverflow(rawValue)
}

fun convertPositionType(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringPositionType(rawValue)
}

fun convertShadowValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseShadowValue(rawValue)
}

fun convertStringValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringValue(rawValue)
}

fun convertTextAlign(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseStringTextAlign(rawValue)
}

fun convertTimeValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTimeValue(rawValue)
}

fun convertTransformOriginValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTransformOriginValue(rawValue)
}

fun convertTransformValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTransformValue(rawValue)
}

fun convertTransitionValue(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
    return parseVarValue(rawValue, type) ?: parseTransitionValue(rawValue)
}

private fun parseStringValue(rawValue: String): TDFStringAttributeValue? {
    return TDFStringAttributeValue.createWithRawValue(rawValue)
}

private fun parseTimeValue(rawValue: String): TDFTimeUnitValue? {
    return TDFTimeUnitValue.createWithRawValue(rawValue)
}

private fun parseNumberValue(rawValue: String): TDFNumberValue? {
    return TDFNumberValue.createWithRawValue(rawValue)
}

private fun parseShadowValue(rawValue: String): TDFShadowAttributeValue? {
    return TDFShadowAttributeValue.createWithRawValue(rawValue)
}

private fun parseTransitionValue(rawValue: String): TDFTransitionValue? {
    return TDFTransitionValue.createWithRawValue(rawValue)
}

private fun parseTransformOriginValue(rawValue: String): TDFTransformOriginValue? {
    return TDFTransformOriginValue.createWithRawValue(rawValue)
}

private fun parseTransformValue(rawValue: String): TDFTransformValue? {
    return TDFTransformValue.createWithRawValue(rawValue)
}

private fun parseInsetsValue(rawValue: String): TDFInsetsValue? {
    return TDFInsetsValue.createWithRawValue(rawValue)
}

private fun parseLengthValue(rawValue: String): TDFLengthUnitValue? {
    return TDFLengthUnitValue.createWithRawValue(rawValue)
}

/**
 * Accepts only the exact form blur(...), which is case-sensitive and allows no spaces outside the
 * parentheses. Any other string gives null.
 */
private fun parseFilterBlurValue(rawValue: String): TDFLengthUnitValue? {
    if (rawValue.startsWith("blur(") && rawValue.endsWith(")")) {
        // For example, "blur( 4px )" loses its first five characters and its final parenthesis,
        // leaving " 4px ", which is trimmed to "4px" before the length parse. "blur()" passes an
        // empty string on.
        return TDFLengthUnitValue.createWithRawValue(rawValue.substring(("blur(").length, rawValue.length-1).trim())
    }
    return null
}

/**
 * Border width and colour are both typed TDFInsetsValue? here, even though TDFBorderInfoValue
 * factories create them.
 */
private fun parseBorderWidth(rawValue: String): TDFInsetsValue? {
    return TDFBorderInfoValue.createBorderWidth(rawValue)
}

private fun parseBorderColor(rawValue: String): TDFInsetsValue? {
    return TDFBorderInfoValue.createBorderColor(rawValue)
}

/**
 * This is the only place the attribute type is used, so the other parsers see nothing but the raw
 * string.
 */
private fun parseVarValue(rawValue: String, type: TDFAttributeType<*>): TDFVarValue? {
    return TDFVarValue.createWithRawValue(rawValue, type)
}

private fun parseColorValue(rawValue: String): TDFColorValue? {
    return TDFColorValue.createWithRawValue(rawValue)
}

private fun parseBackgroundImageValue(rawValue: String): TDFBackgroundImageValue? {
    return TDFBackgroundImageValue.createWithRawValue(rawValue)
}

/**
 * Public and never null: any input it cannot read yields TDFFractionValue.ONE_FIRST.
 */
fun parseFractionValue(rawValue: String): TDFFractionValue {
    var defaultValue = TDFFractionValue.ONE_FIRST
    val index = rawValue.indexOf('/', 0)
    // index > 0 rejects both a missing slash (-1) and a leading slash (0, as in "/4"); both cases
    // keep the default.
    if (index > 0) {
        val numerator = rawValue.substring(0, index)
        // Everything after the first slash becomes the denominator. For example, "1/2/3" gives
        // "2/3", which fails toInt and falls back to the default.
        val denominator = rawValue.substring(index+1)
        try {
            // trim { it <= ' ' } strips spaces and control characters from both ends, so " 3 / 4 "
            // parses to 3 and 4. The new value is built with an empty raw string.
            val numeratorValue = numerator.trim { it <= ' ' }.toInt()
            val denominatorValue = denominator.trim { it <= ' ' }.toInt()
            defaultValue = TDFFractionValue("", numeratorValue, denominatorValue)
        } catch (e: java.lang.NumberFormatException){
            // A failed number parse is logged under TAG with an empty message. The default
            // survives because defaultValue is reassigned only after both toInt calls succeed.
            VLLogger.e(TAG, "")
        }

    }
    return defaultValue
}

// region convert String to Value
fun parseStringOverflow(rawValue: String): TDFNumberValue? {
    // Every keyword parser below follows one pattern. An exact, case-sensitive match with no
    // trimming picks an integer code, any other string gives null through ?.let, and a match is
    // wrapped as an INT TDFNumberValue that keeps the keyword as raw text. The codes carry the
    // meaning, so renumbering a branch changes what a stored value stands for.
    return when (rawValue) {
        "visible" -> 0
        "hidden" -> 1
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * Here column is 0 and row is 1. For example, "row-reverse" becomes TDFNumberValue("row-reverse",
 * 3, INT).
 */
fun parseStringFlexDirection(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "column" -> 0
        "row" -> 1
        "column-reverse" -> 2
        "row-reverse" -> 3
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * "wrap" and "wrap-reverse" must match with their hyphen, and an empty string gives null.
 */
fun parseStringWrap(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "nowrap" -> 0
        "wrap"-> 1
        "wrap-reverse"-> 2
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * The same keywords get different codes in different parsers. flex-start is 0 here but 1 in
 * parseStringAlignItems, and stretch is 5 here but 0 there, so a code only has meaning together
 * with its parser.
 */
fun parseStringAlignContent(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "flex-start" -> 0
        "flex-end" -> 1
        "center" -> 2
        "space-between" -> 3
        "space-around" -> 4
        "stretch" -> 5
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
fun parseStringAlignItems(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "stretch" -> 0
        "flex-start" -> 1
        "flex-end" -> 2
        "center" -> 3
        "baseline" -> 4
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * auto takes 0 here, and flex-start through baseline then use the same codes 1 to 4 as
 * parseStringAlignItems. stretch moves to 5.
 */
fun parseStringAlignSelf(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "auto" -> 0
        "flex-start" -> 1
        "flex-end" -> 2
        "center" -> 3
        "baseline" -> 4
        "stretch" -> 5
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * center is 1 and flex-end is 2, the reverse of parseStringAlignContent, where flex-end is 1 and
 * center is 2. Only this parser accepts space-evenly.
 */
fun parseStringJustify(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "flex-start" -> 0
        "center" -> 1
        "flex-end" -> 2
        "space-between" -> 3
        "space-around" -> 4
        "space-evenly" -> 5
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
fun parseStringPositionType(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "relative" -> 0
        "absolute" -> 1
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * "inherit" is a real keyword mapped to 0, so it gives a value and not null.
 */
fun parseStringDirection(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "inherit" -> 0
        "ltr" -> 1
        "rtl" -> 2
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * The codes start at 1, so no keyword yields 0. "center" maps to 4 here, unlike the center codes
 * in the layout parsers.
 */
fun parseStringImageScaleType(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "focus-crop" -> 1
        "center-crop" -> 2
        "center-inside" -> 3
        "center" -> 4
        "fit-center" -> 5
        "fit-xy" -> 6
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * "none" is a real keyword with code 0. Only an unknown string gives null.
 */
fun parseStringEllipsize(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "none" -> 0
        "start" -> 1
        "middle" -> 2
        "end" -> 3
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * "normal" is 0 both here and in parseStringFontStyle, but the two codes belong to different
 * attributes.
 */
fun parseStringImageShapeType(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "normal" -> 0
        "circle" -> 1
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}

/**
 * "bold_italic" uses an underscore, so "bold-italic" or "bold italic" returns null.
 */
fun parseStringFontStyle(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "normal" -> 0
        "bold" -> 1
        "italic" -> 2
        "bold_italic" -> 3
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * Only left, right and center are accepted. Other alignment keywords such as "justify" or "start"
 * return null.
 */
fun parseStringTextAlign(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "left" -> 0
        "right" -> 1
        "center" -> 2
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * Direction codes run 0 to 3, in the same order as the when branches.
 */
fun parseStringAnimationDirection(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "normal" -> 0
        "reverse" -> 1
        "alternate" -> 2
        "alternate-reverse" -> 3
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * "none" maps to code 0 and not to null, so it stays distinct from an unrecognised string.
 */
fun parseStringAnimationFillMode(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "none" -> 0
        "forwards" -> 1
        "backwards" -> 2
        "both" -> 3
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
/**
 * "paused" is 0 and "running" is 1. Any other string, including an empty one, returns null.
 */
fun parseStringAnimationPlayState(rawValue: String): TDFNumberValue? {
    return when (rawValue) {
        "paused" -> 0
        "running" -> 1
        else -> null
    }?.let {
        TDFNumberValue(rawValue, it, TDFNumberType.INT)
    }
}
//endregion

private const val TAG = "TDFLithoCompiledStyleParser"
