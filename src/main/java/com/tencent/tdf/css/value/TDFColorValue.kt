/*
 * Represents a color as integer red, green and blue channels plus a fractional alpha from 0 to 1.
 * It can be built from CSS-style text, from a flatbuffer-style object or from a packed Android
 * color int. createWithRawValue chooses a parser by the shape of the text. A leading '#' goes to
 * the hex parser, rgb(...) or rgba(...) goes to the component parser, and anything else goes to
 * Android's Color.parseColor, with "transparent" checked first. Each parser returns null on
 * malformed input instead of throwing, which isColor depends on. toIntColor packs the channels
 * back into an ARGB int.
 */
package com.tencent.tdf.css.value

import android.graphics.Color
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBColorValueT
import kotlin.math.roundToInt

class TDFColorValue(
    rawValue: String,
    val red: Int,
    val green: Int,
    val blue: Int,
    @Volatile var alpha: Float = 1f
) : TDFAttributeValue(rawValue) {

    companion object {

        @Suppress("HasPlatformType")
        private fun parseWithStr(token: String): TDFColorValue? {
            val color = if (token.equals("transparent", true)) {
                Color.TRANSPARENT
            }
            else {
                try {
                    Color.parseColor(token)
                } catch (e: Exception) {
                    null
                }
            }

            return color?.let {
                TDFColorValue(
                    rawValue = token,
                    red = Color.red(it),
                    green = Color.green(it),
                    blue = Color.blue(it),
                    alpha = Color.alpha(it) / 255f
                )
            }
        }

        /**
         * The leading '#' is dropped and only 3, 4, 6 or 8 digits are accepted. Any other length,
         * including a lone "#", leaves the channel strings null and returns null. Short forms
         * double each digit: "#f0a" gives "ff", "00" and "aa", which are 255, 0 and 170, with
         * alpha 1.
         */
        private fun parseColorWithHex(value: String): TDFColorValue? {

            val pureHex = value.substring(1)

            var redStr: String? = null
            var greenStr: String? = null
            var blueStr: String? = null
            var alphaStr: String? = null
            when (pureHex.length) {
                3 -> {
                    redStr = pureHex.substring(0, 1).let { it + it }
                    greenStr = pureHex.substring(1, 2).let { it + it }
                    blueStr = pureHex.substring(2, 3).let { it + it }
                }
                // Example: "#f0a8" has alpha "88", which is 136. Then 136/255 is about 0.533,
                // which rounds to 0.53.
                4 -> {
                    redStr = pureHex.substring(0, 1).let { it + it }
                    greenStr = pureHex.substring(1, 2).let { it + it }
                    blueStr = pureHex.substring(2, 3).let { it + it }
                    alphaStr = pureHex.substring(3, 4).let { it + it }
                }
                6 -> {
                    // 6 rgb
                    redStr = pureHex.substring(0, 2)
                    greenStr = pureHex.substring(2, 4)
                    blueStr = pureHex.substring(4, 6)
                }
                8 -> {
                    // 8  rgba
                    redStr = pureHex.substring(0, 2)
                    greenStr = pureHex.substring(2, 4)
                    blueStr = pureHex.substring(4, 6)
                    alphaStr = pureHex.substring(6, 8)
                }
            }

            if (redStr != null && greenStr != null && blueStr != null) {

                // Any character that is not hex, as in "#zz0000", makes toIntOrNull return null,
                // and the whole parse returns null.
                val red = redStr.toIntOrNull(16) ?: return null
                val green = greenStr.toIntOrNull(16) ?: return null
                val blue = blueStr.toIntOrNull(16) ?: return null

                val alpha = if (alphaStr == null) {
                    1f
                }
                else {
                    val fAlpha = (alphaStr.toIntOrNull(16) ?: return null) / 255f
                    // 保留2位小数
                    (((100 * fAlpha).roundToInt() / 100f))
                }

                return TDFColorValue(value, red, green, blue, alpha)
            }
            return null
        }

        /**
         * The text between the first '(' and the last character is split on commas, and the caller
         * has already checked that the last character is ')'. Only the number of pieces decides
         * the branch, so "rgb(1,2,3,0.5)" is accepted with an alpha. Channels must be plain
         * integers after trimming, so "50%" yields null.
         */
        private fun parseColorWithFun(token: String): TDFColorValue? {
            val pureToken = token.substring(
                startIndex = token.indexOf('(') + 1, endIndex = token.length - 1
            )
            val colorComs = pureToken.split(',')
            when (colorComs.size) {
                3 -> {
                    val red = colorComs[0].trim().toIntOrNull() ?: return null
                    val green = colorComs[1].trim().toIntOrNull() ?: return null
                    val blue = colorComs[2].trim().toIntOrNull() ?: return null

                    return TDFColorValue(token, red, green, blue)
                }
                4 -> {
                    val red = colorComs[0].trim().toIntOrNull() ?: return null
                    val green = colorComs[1].trim().toIntOrNull() ?: return null
                    val blue = colorComs[2].trim().toIntOrNull() ?: return null
                    // Alpha is kept exactly as written, so 0.5 stays 0.5 and is not divided by
                    // 255.
                    val alpha = colorComs[3].trim().toFloatOrNull() ?: return null
                    return TDFColorValue(token, red, green, blue, alpha)
                }
                else -> return null
            }
        }

        /**
         * The flatbuffer fields are copied unchanged, alpha included. A null object gives null.
         */
        fun createWithFB(rawValue: String, fbColorValue: FBColorValueT?): TDFColorValue? {

            if (fbColorValue == null) return null

            return TDFColorValue(
                rawValue,
                fbColorValue.getRed(),
                fbColorValue.getGreen(),
                fbColorValue.getBlue(),
                fbColorValue.getAlpha()
            )
        }

        /**
         * @return null if format error
         */
        fun createWithRawValue(rawValue: String?): TDFColorValue? {
            if (rawValue.isNullOrEmpty()) {
                return null
            }

            return when {
                rawValue.startsWith('#') -> {
                    parseColorWithHex(rawValue)
                }
                (rawValue.startsWith("rgb(") || rawValue.startsWith("rgba(")) && rawValue.endsWith(")") -> {
                    parseColorWithFun(rawValue)
                }
                else -> {
                    parseWithStr(rawValue)
                }
            }
        }

        /**
         * This runs the full parse, so it accepts exactly the forms that createWithRawValue
         * accepts.
         */
        fun isColor(token: String?): Boolean = createWithRawValue(token) != null

        /**
         * Unpacks an ARGB int. For example, 0x80FF0000 gives red 255, green 0, blue 0 and alpha
         * 128/255.
         */
        fun createWithInt(color: Int): TDFColorValue {
            return TDFColorValue(
                rawValue = "",
                red = Color.red(color),
                green = Color.green(color),
                blue = Color.blue(color),
                alpha = Color.alpha(color) / 255f
            )
        }
    }

    override fun execute(context: ITDFCssContext?): Any? {
        // Once the first call has set isCompiledFixed, later calls return this at once and leave
        // the flags alone.
        if (isCompiledFixed) {
            return this
        }

        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = this

        return executedValue
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest integer. Alpha 0.5 gives 127.5 + 0.5,
     * which is 128, and alpha 1 gives 255.5, which becomes 255.
     */
    fun toIntColor(): Int = Color.argb(
        (alpha * 255f + 0.5f).toInt(),
        red,
        green,
        blue
    )

    override fun toString(): String =
        "TDFColorValue[rawValue:$rawValue, red:$red, green:$green, blue$blue, alpha:$alpha]"


}
