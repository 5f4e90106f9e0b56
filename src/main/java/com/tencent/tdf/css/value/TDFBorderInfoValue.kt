/*
 * Models a border as four optional parts (style, radius, width and color), each of them an
 * attribute value in its own right. Companion factories build those parts from CSS text, or build
 * a whole border from a flatbuffer-style object. execute runs each part that is present against
 * one context, marks the border as executed and returns the border itself. Replacing radius, width
 * or color afterwards clears isExecutedFixed, so the state that execute set no longer holds until
 * it runs again.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBBorderInfoValueT

class TDFBorderInfoValue(rawValue: String) : TDFAttributeValue(rawValue) {
    @Volatile
    var borderStyle: TDFAttributeValue? = null

    @Volatile
    var radius: TDFAttributeValue? = null
        set(value) {
            field = value
            // The new part is stored first and the flag is cleared after it, so a value assigned
            // after execute counts as not yet executed.
            isExecutedFixed = false
        }

    @Volatile
    var borderWidth: TDFAttributeValue? = null
        set(value) {
            field = value
            isExecutedFixed = false
        }

    @Volatile
    var borderColor: TDFAttributeValue? = null
        set(value) {
            field = value
            isExecutedFixed = false
        }

    /**
     * The parts run in a fixed order (style, radius, width, color) with the same context, and null
     * parts are skipped. Their return values are discarded here, so callers read the resolved
     * parts through this object's fields, because this object is both stored and returned.
     */
    override fun execute(context: ITDFCssContext?): Any? {
        borderStyle?.execute(context)
        radius?.execute(context)
        borderWidth?.execute(context)
        borderColor?.execute(context)
        isExecutedFixed = true
        executedValue = this
        return this
    }

    companion object {

        /**
         * The match is exact and case-sensitive, so "Solid" or " solid" yield null, as do null,
         * empty text and unknown keywords. The number value keeps the original keyword as its raw
         * text.
         */
        fun createBorderStyle(rawValue: String?): TDFNumberValue? =
            if (rawValue.isNullOrEmpty()) {
                null
            }
            else {
                when (rawValue) {
                    "none" -> TDFNumberValue(
                        rawValue,
                        0,
                        TDFNumberType.INT
                    ) //0: none 1: solid 2: dashed  3:dotted

                    "solid" -> TDFNumberValue(
                        rawValue,
                        1,
                        TDFNumberType.INT
                    ) //0: none 1: solid 2: dashed  3:dotted

                    "dashed" -> TDFNumberValue(
                        rawValue,
                        2,
                        TDFNumberType.INT
                    ) //0: none 1: solid 2: dashed  3:dotted
                    "dotted" -> TDFNumberValue(
                        rawValue,
                        3,
                        TDFNumberType.INT
                    ) //0: none 1: solid 2: dashed  3:dotted
                    else -> null
                }
            }


        /**
         * Null or empty text returns null without calling TDFInsetsValue. Any other text is handed
         * over unchanged.
         */
        fun createBorderWidth(rawValue: String?): TDFInsetsValue? =
            if (rawValue.isNullOrEmpty()) {
                null
            }
            else {
                TDFInsetsValue.createWithRawValue(rawValue)
            }


        fun createBorderColor(rawValue: String?): TDFInsetsValue? {
            return if (rawValue.isNullOrEmpty())
                null
            else {
                // The text is split on single spaces and empty pieces are dropped, so "red  blue"
                // still gives two tokens. The tokens then expand like a CSS shorthand into top,
                // right, bottom and left.
                val colorList = rawValue.split(" ").filter { it.isNotEmpty() }
                // Token counts outside 1 to 4 fall through to null. This includes zero tokens from
                // text made only of spaces.
                when (colorList.size) {
                    // One color fills all four sides. If that color fails to parse, the whole
                    // result is null.
                    1 -> {
                        val colorValue =
                            TDFColorValue.createWithRawValue(colorList[0])
                        colorValue?.let { TDFInsetsValue(rawValue, it, it, it, it) }
                    }
                    // Example: "red blue" gives red for top and bottom and blue for right and
                    // left.
                    2 -> {
                        val topColor = TDFColorValue.createWithRawValue(colorList[0])
                        val rightColor = TDFColorValue.createWithRawValue(colorList[1])
                        TDFInsetsValue(rawValue, topColor, rightColor, topColor, rightColor)
                    }
                    // Example: "red blue green" gives red for top, blue for right and left, and
                    // green for bottom.
                    3 -> {
                        val topColor = TDFColorValue.createWithRawValue(colorList[0])
                        val rightColor = TDFColorValue.createWithRawValue(colorList[1])
                        val bottomColor = TDFColorValue.createWithRawValue(colorList[2])
                        TDFInsetsValue(rawValue, topColor, rightColor, bottomColor, rightColor)
                    }
                    4 -> {
                        val topColor = TDFColorValue.createWithRawValue(colorList[0])
                        val rightColor = TDFColorValue.createWithRawValue(colorList[1])
                        val bottomColor = TDFColorValue.createWithRawValue(colorList[2])
                        val leftColor = TDFColorValue.createWithRawValue(colorList[3])
                        TDFInsetsValue(rawValue, topColor, rightColor, bottomColor, leftColor)
                    }
                    else -> null
                }
            }


        }

        /**
         * Returns null only when the flatbuffer object is null. Otherwise it always returns a new
         * border whose parts come from the one-argument createWithFB. The parts are assigned
         * through the setters, so radius, width and color leave isExecutedFixed cleared.
         */
        fun createWithFB(
            rawValue: String,
            fbBorderInfoValue: FBBorderInfoValueT?
        ): TDFBorderInfoValue? {
            if (fbBorderInfoValue == null) return null
            return TDFBorderInfoValue(rawValue).apply {
                borderStyle = createWithFB(fbBorderInfoValue.getBorderStyle())
                radius = createWithFB(fbBorderInfoValue.getRadius())
                borderWidth = createWithFB(fbBorderInfoValue.getBorderWidth())
                borderColor = createWithFB(fbBorderInfoValue.getBorderColor())
            }
        }

    }
}
