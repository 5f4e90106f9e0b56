/*
 * Builds a gradient, meaning an angle plus a list of colours, either from an unpacked buffer
 * object or from a comma-separated raw string. The buffer path keeps whatever colours parse and
 * copies the degree unchanged. The raw path is strict and normalizes the angle.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.vectorlayout.protocol.FBGradientT

class TDFGradient {
    var colors: List<TDFColorValue>? = null
    var degree: Int? = null

    companion object {
        fun createWithFB(fBGradient: FBGradientT?): TDFGradient? {
            if (fBGradient == null) {
                return null
            }
            val gradient = TDFGradient()
            gradient.degree = fBGradient.degree
            val colorValues = mutableListOf<TDFColorValue>()
            fBGradient.colors?.forEach {
                // Each colour is parsed with an empty name, and colours that fail to parse are
                // dropped without aborting the gradient.
                TDFColorValue.createWithFB("", it)?.apply { colorValues.add(this) }
            }
            gradient.colors = colorValues
            return gradient
        }

        /**
         * Expects "<int>deg, colour, colour, ..."; fewer than three parts, meaning fewer than two
         * colours, returns null.
         */
        fun createWithRawValue(value: String?): TDFGradient? {
            if (value == null) {
                return null
            }
            val parts = value.split(",")
            if (parts.size < 3) {
                return null
            }
            val degreeStr = parts[0].trim()
            if (!degreeStr.endsWith("deg")) {
                return null
            }
            val degreeValue = degreeStr.substring(0, degreeStr.length - "deg".length)
            val parsedDegree = try {
                // Only whole numbers are accepted, so "12.5deg" returns null.
                degreeValue.toInt()
            } catch (e: NumberFormatException) {
                return null
            }
            // Brings the angle into the range 0..359: 450 becomes 90, and -90 stays -90 after %
            // and then becomes 270.
            var degree = parsedDegree % 360
            if (degree < 0) {
                degree += 360
            }
            val colorValues = ArrayList<TDFColorValue>(parts.size - 1)
            parts.forEachIndexed { index, item ->
                if (index == 0) {
                    return@forEachIndexed
                }
                // forEachIndexed is inline, so this return leaves createWithRawValue itself: a
                // single unparsable colour makes the whole result null.
                colorValues.add(TDFColorValue.createWithRawValue(item.trim()) ?: return null)
            }
            val gradient = TDFGradient()
            gradient.degree = degree
            gradient.colors = colorValues
            return gradient
        }
    }
}
