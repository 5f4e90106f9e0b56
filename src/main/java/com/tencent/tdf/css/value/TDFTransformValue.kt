/*
 * Models a CSS transform as optional translate, scale and rotate components. Raw text is cut into
 * function calls at each ')', and parseAndAssignValue routes each call by its name prefix and
 * fills the matching fields. FlatBuffers input and the plain floats of createWithSpecified set the
 * fields directly. A field stays null when its function is absent, and a later call of the same
 * function overwrites an earlier one. execute runs every present component and returns the
 * transform itself.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBTransformValueT

class TDFTransformValue(rawValue: String) : TDFAttributeValue(rawValue) {
    companion object {
        /**
         * Dispatches on the lowercased call name. For translate and scale, the axis-specific forms
         * fill only one of the two temporaries, and the bare form fills both from readDoubleArgs.
         * Only non-empty results are parsed and assigned, so translatey(5px) leaves translateX
         * untouched. Rotate is kept as an unparsed string such as "45deg". Unknown names are
         * ignored.
         */
        private fun parseAndAssignValue(value: String, target: TDFTransformValue) {
            var invalidProp: String? = null
            var secondaryValue: String? = null
            when {
                value.startsWith("translate") -> {
                    when {
                        // The longer prefixes must be tested first, since "translatex(...)" also
                        // starts with "translate".
                        value.startsWith("translatex") -> {
                            invalidProp = readSingleArg(value)
                        }

                        value.startsWith("translatey") -> {
                            secondaryValue = readSingleArg(value)
                        }

                        else -> {
                            readDoubleArgs(value).let {
                                invalidProp = it[0]
                                secondaryValue = it[1]
                            }
                        }
                    }
                    if (invalidProp != null && invalidProp!!.isNotEmpty()) {
                        target.translateX = TDFLengthUnitValue.createWithRawValue(invalidProp)
                    }
                    if (secondaryValue != null && secondaryValue!!.isNotEmpty()) {
                        target.translateY = TDFLengthUnitValue.createWithRawValue(secondaryValue)
                    }
                }

                value.startsWith("scale") -> {
                    when {
                        value.startsWith("scalex") -> {
                            invalidProp = readSingleArg(value)
                        }

                        value.startsWith("scaley") -> {
                            secondaryValue = readSingleArg(value)
                        }

                        else -> {
                            readDoubleArgs(value).let {
                                invalidProp = it[0]
                                secondaryValue = it[1]
                            }
                        }
                    }
                    if (invalidProp != null && invalidProp!!.isNotEmpty()) {
                        target.scaleX = TDFNumberValue.createWithRawValue(invalidProp)
                    }
                    if (secondaryValue != null && secondaryValue!!.isNotEmpty()) {
                        target.scaleY = TDFNumberValue.createWithRawValue(secondaryValue)
                    }
                }

                value.startsWith("rotate") -> {
                    target.rotate = TDFStringAttributeValue.createWithRawValue(readSingleArg(value))
                }

                else -> {
                }
            }
        }

        /**
         * Reads the text between the first '(' and the first ')'. Without a comma the single
         * argument applies to both axes, so "scale(2)" gives ["2", "2"]. With a comma exactly two
         * parts are required, so "translate(1px, 2px, 3px)" gives ["", ""]; missing or misordered
         * parentheses also give ["", ""].
         */
        private fun readDoubleArgs(str: String): Array<String> {
            val l = str.indexOf('(') + 1
            val r = str.indexOf(')')
            if (l < r) {
                val value = str.substring(l, r)
                val nameAndParamVal = value.trim()
                val fixedVal = if (nameAndParamVal.contains(",")) {
                    nameAndParamVal.split(",")
                } else {
                    listOf(nameAndParamVal, nameAndParamVal)
                }
                return if (fixedVal.size == 2) {
                    arrayOf(fixedVal[0].trim(), fixedVal[1].trim())
                } else {
                    arrayOf("", "")
                }
            } else {
                return arrayOf("", "")
            }
        }

        /**
         * Returns the trimmed text between the first '(' and the first ')', or an empty string
         * when they are missing or out of order.
         */
        private fun readSingleArg(str: String): String {
            val l = str.indexOf('(') + 1
            val r = str.indexOf(')')
            if (l < r) {
                val value = str.substring(l, r)
                return value.trim()
            } else {
                return ""
            }
        }

        fun createWithFB(rawValue: String, fbTransform: FBTransformValueT?): TDFTransformValue? {
            if (fbTransform == null) {
                return null
            }
            val value = TDFTransformValue(rawValue)
            value.translateX = TDFAttributeValue.createWithFB(fbTransform.translateX)
            value.translateY = TDFAttributeValue.createWithFB(fbTransform.translateY)
            value.scaleX = TDFAttributeValue.createWithFB(fbTransform.scaleX)
            value.scaleY = TDFAttributeValue.createWithFB(fbTransform.scaleY)
            value.rotate = TDFAttributeValue.createWithFB(fbTransform.rotate)

            return value
        }

        fun createWithRawValue(rawValue: String?): TDFTransformValue? {
            if (rawValue == null || rawValue.isEmpty()) {
                return null
            }
            val value = TDFTransformValue(rawValue)
            // Splitting on ')' drops each closing parenthesis, which is appended back to every
            // piece. "translate(10px, 20px) scale(2)" yields "translate(10px, 20px)", "scale(2)"
            // and a bare ")" from the trailing empty piece.
            val funcs = rawValue.trim().lowercase().split(')')
            funcs.forEach {
                val content = it.trim() + ")"
                // Pieces of two characters or fewer, such as the bare ")", are too short to hold a
                // name, parentheses and an argument, and are skipped.
                if (content.length > 2) {
                    parseAndAssignValue(content, value)
                }
            }

            return value
        }

        fun createWithSpecified(
            tX: Float?,
            tY: Float?,
            sX: Float?,
            sY: Float?,
            ro: Float?
        ): TDFTransformValue? {
            // Returns null only when every argument is null; otherwise the result has an empty raw
            // value.
            if (tX == null && tY == null && sX == null && sY == null && ro == null) {
                return null
            }
            val value = TDFTransformValue("")

            tX?.let {
                // Floats are treated as pixels, and the raw text comes from Kotlin's float
                // formatting, so 10f gives "10.0px".
                value.translateX =
                    TDFLengthUnitValue("${it}px", it, TDFLengthUnitType.PX)
            }
            tY?.let {
                value.translateY =
                    TDFLengthUnitValue("${it}px", it, TDFLengthUnitType.PX)
            }
            sX?.let {
                value.scaleX = TDFNumberValue("$it", it, TDFNumberType.FLOAT)
            }
            sY?.let {
                value.scaleY = TDFNumberValue("$it", it, TDFNumberType.FLOAT)
            }
            ro?.let {
                // Rotation is taken as degrees and stored as text, so 45f becomes "45.0deg", the
                // same form the raw-text path keeps.
                value.rotate = TDFStringAttributeValue.createWithRawValue("${it}deg")
            }

            return value
        }
    }

    /**
     * Each component is null when not set. From raw text, translations become length values and
     * scales become number values.
     */
    var translateX: TDFAttributeValue? = null
    var translateY: TDFAttributeValue? = null
    var scaleX: TDFAttributeValue? = null
    var scaleY: TDFAttributeValue? = null
    var rotate: TDFAttributeValue? = null


    override fun execute(context: ITDFCssContext?): Any? {
        translateX?.execute(context)
        translateY?.execute(context)
        scaleX?.execute(context)
        scaleY?.execute(context)
        rotate?.execute(context)

        this.executedValue = this
        this.isExecutedFixed = true

        return this
    }
}
