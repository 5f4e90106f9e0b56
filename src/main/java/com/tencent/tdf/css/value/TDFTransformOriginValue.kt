/*
 * Models the CSS transform-origin property as optional x, y and z length components. Raw text is
 * lowercased and split on whitespace, fixArgs maps keywords to percentages, and each token is then
 * parsed into a length. FlatBuffers input instead hands each component to
 * TDFAttributeValue.createWithFB. A component left null was not given. execute runs each present
 * component, then caches and returns the origin object itself.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBTransformOriginValueT
import java.util.Locale

class TDFTransformOriginValue(rawValue: String) : TDFAttributeValue(rawValue) {
    companion object {
        /**
         * Default origin at the middle of the box with no depth; its components are assigned
         * directly instead of being parsed.
         */
        val CENTER: TDFTransformOriginValue

        init {
            val value = TDFTransformOriginValue("50% 50% 0dp")
            value.x = TDFLengthUnitValue("50%", 50, TDFLengthUnitType.PERCENT)
            value.y = TDFLengthUnitValue("50%", 50, TDFLengthUnitType.PERCENT)
            value.z = TDFLengthUnitValue("0dp", 0, TDFLengthUnitType.DP)
            CENTER = value
        }

        /**
         * Returns exactly three slots for x, y and z, null where absent. A lone "top" or "bottom"
         * is taken as a vertical edge, so ["top"] gives [null, "0%", null]. Otherwise position
         * decides the axis, so ["right", "bottom"] gives ["100%", "100%", null] and a lone
         * "center" sets only x to "50%". Non-keyword tokens and any third token pass through
         * unchanged.
         */
        private fun fixArgs(inArgs: Array<String>): Array<String?> {
            if (inArgs.size == 1) {
                val edge = when (inArgs[0]) {
                    "top" -> {
                        "0%"
                    }

                    "bottom" -> {
                        "100%"
                    }

                    else -> null
                }
                if (edge != null) {
                    return arrayOf(null, edge, null)
                }
            }
            val x = if (inArgs.isNotEmpty()) {
                when (val value = inArgs[0]) {
                    "right" -> {
                        "100%"
                    }

                    "left" -> {
                        "0%"
                    }

                    "center" -> {
                        "50%"
                    }

                    else -> value
                }
            } else {
                null
            }
            val y = if (inArgs.size > 1) {
                when (val value = inArgs[1]) {
                    "top" -> {
                        "0%"
                    }

                    "bottom" -> {
                        "100%"
                    }

                    "center" -> {
                        "50%"
                    }

                    else -> value
                }
            } else {
                null
            }
            val z = if (inArgs.size > 2) {
                inArgs[2]
            } else {
                null
            }
            return arrayOf(x, y, z)
        }

        /**
         * Null or empty tokens give a null component and never reach the length parser.
         */
        private fun parseAsLengthValue(value: String?): TDFLengthUnitValue? {
            if (value == null || value.isEmpty()) {
                return null
            }
            return TDFLengthUnitValue.createWithRawValue(value)
        }

        private fun splitArgToArray(valueStr: String): Array<String> {
            val lowerValue = valueStr.lowercase(Locale.getDefault())
            return lowerValue.split("\\s+".toRegex()).toTypedArray()
        }

        fun createWithFB(
            rawValue: String,
            fbTrsOri: FBTransformOriginValueT?
        ): TDFTransformOriginValue? {
            if (fbTrsOri == null) {
                return null
            }
            val value = TDFTransformOriginValue(rawValue)
            value.x = TDFAttributeValue.createWithFB(fbTrsOri.x)
            value.y = TDFAttributeValue.createWithFB(fbTrsOri.y)
            value.z = TDFAttributeValue.createWithFB(fbTrsOri.z)

            return value
        }

        fun createWithRawValue(rawValue: String?): TDFTransformOriginValue? {
            if (rawValue == null || rawValue.isEmpty()) {
                return null
            }
            val value = TDFTransformOriginValue(rawValue)
            // Example: "Left Top" becomes ["left", "top"], then ["0%", "0%", null], so z stays
            // null.
            val (x, y, z) = fixArgs(splitArgToArray(rawValue))
            value.x = parseAsLengthValue(x)
            value.y = parseAsLengthValue(y)
            value.z = parseAsLengthValue(z)

            return value
        }
    }

    var x: TDFAttributeValue? = null
    var y: TDFAttributeValue? = null
    var z: TDFAttributeValue? = null

    /**
     * Each component's return value is discarded. The origin's executed value is the object
     * itself, and callers read the parts through x, y and z.
     */
    override fun execute(context: ITDFCssContext?): Any? {
        x?.execute(context)
        y?.execute(context)
        z?.execute(context)

        this.executedValue = this
        this.isExecutedFixed = true

        return this
    }
}
