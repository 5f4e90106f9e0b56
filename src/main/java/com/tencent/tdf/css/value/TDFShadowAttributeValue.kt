/*
 * Models a CSS box-shadow with six components: horizontal and vertical offsets, blur, spread,
 * color and an inset flag. The factories fill these from an FB record or by parsing text such as
 * "2px 3px 4px red inset". execute runs every component and returns this instance rather than
 * resolved numbers. The shadow is marked compiled-fixed only when all its components are.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBShadowAttributeValueT

class TDFShadowAttributeValue(rawValue: String) :
    TDFAttributeValue(rawValue) {

    @Volatile
    var horizontalShadow: TDFAttributeValue? = null

    @Volatile
    var verticalShadow: TDFAttributeValue? = null

    @Volatile
    var shadowBlur: TDFAttributeValue? = null

    @Volatile
    var shadowSpread: TDFAttributeValue? = null

    @Volatile
    var shadowColor: TDFAttributeValue? = null

    @Volatile
    var inset: TDFAttributeValue? = null

    companion object {
        /**
         * Each component is converted on its own and may stay null. Unlike createWithRawValue,
         * missing offsets do not make this return null.
         */
        fun createWithFB(rawValue: String, fbShadowValue: FBShadowAttributeValueT?): TDFShadowAttributeValue? {
            fbShadowValue ?: return null
            return TDFShadowAttributeValue(rawValue).apply {
                horizontalShadow = TDFAttributeValue.createWithFB(fbShadowValue.horizontalShadow)
                verticalShadow = TDFAttributeValue.createWithFB(fbShadowValue.verticalShadow)
                shadowBlur = TDFAttributeValue.createWithFB(fbShadowValue.shadowBlur)
                shadowSpread = TDFAttributeValue.createWithFB(fbShadowValue.shadowSpread)
                shadowColor = TDFAttributeValue.createWithFB(fbShadowValue.shadowColor)
                inset = TDFAttributeValue.createWithFB(fbShadowValue.inset)
            }
        }

        fun createWithRawValue(rawValue: String?): TDFShadowAttributeValue? {
            if (rawValue.isNullOrEmpty()) return null

            // Splits on single spaces only and drops empty pieces. Between 2 and 6 tokens are
            // allowed, enough for four lengths, one color and inset.
            val parts = rawValue.trim().split(' ').filter { it.isNotEmpty() }
            if (parts.size !in 2..6) {
                return null
            }

            var lengthCount = 0

            var horizontalOffset: TDFLengthUnitValue? = null
            var verticalOffset: TDFLengthUnitValue? = null
            var blur: TDFLengthUnitValue? = null
            var spread: TDFLengthUnitValue? = null
            var color: TDFColorValue? = null
            var inset: TDFNumberValue? = null

            for (i in parts.indices) {
                val part = parts[i]

                when {
                    TDFLengthUnitValue.isLengthValue(part) -> {
                        // A fifth length is rejected, and so is any length after the count was
                        // raised to 5.
                        if (lengthCount > 3) {
                            return null
                        }

                        // Lengths fill the offsets, blur and spread strictly in the order they
                        // appear.
                        when (lengthCount) {
                            0 -> horizontalOffset = TDFLengthUnitValue.createWithRawValue(part)
                            1 -> verticalOffset = TDFLengthUnitValue.createWithRawValue(part)
                            2 -> blur = TDFLengthUnitValue.createWithRawValue(part)
                            3 -> spread = TDFLengthUnitValue.createWithRawValue(part)
                        }
                        lengthCount++
                    }
                    part == "inset" -> {
                        if (inset != null) {
                            return null
                        }

                        // 长度值之后出现其他值时，不再接受后续的长度值
                        if (lengthCount > 0) {
                            // Example: in "2px 3px red 4px" the count is 2 when red is reached and
                            // becomes 5, so 4px is rejected. In "inset 2px 3px" the count is still
                            // 0 at inset, so the lengths parse normally.
                            lengthCount = 5
                        }
                        // The shared ONE constant marks inset as present; a second inset token
                        // rejects the value.
                        inset = TDFNumberValue.ONE
                    }
                    else -> {
                        if (color != null) {
                            return null
                        }

                        if (lengthCount > 0) {
                            lengthCount = 5
                        }
                        // Any token that is neither a length nor exactly "inset" must parse as a
                        // color, and only one color is allowed.
                        color = TDFColorValue.createWithRawValue(part) ?: return null
                    }
                }
            }

            // Both offsets are required, so "2px red" has only a horizontal offset and yields
            // null.
            if (horizontalOffset == null || verticalOffset == null) {
                return null
            }

            return TDFShadowAttributeValue(rawValue).apply {
                this.horizontalShadow = horizontalOffset
                this.verticalShadow = verticalOffset
                this.shadowBlur = blur
                this.shadowSpread = spread
                this.shadowColor = color
                this.inset = inset
            }
        }

    }

    /**
     * Null components count as fixed. The return values of execute are discarded; only each
     * component's isCompiledFixed is merged.
     */
    private fun executeAndMergeFixed(context: ITDFCssContext?, vararg values: TDFAttributeValue?) {
        var allFixed = true
        values.forEach {
            // execute and merge bool flag
            val fixed = it?.apply { execute(context) }?.isCompiledFixed ?: true
            allFixed = allFixed && fixed
        }
        isCompiledFixed = allFixed
    }

    override fun execute(context: ITDFCssContext?): Any? {
        // Px lengths become compiled-fixed on their first execute, but rpx, dp, pt and unitless
        // lengths never do. A shadow that uses any of those re-executes all its components on
        // every call.
        if (isCompiledFixed) {
            return this
        }
        executeAndMergeFixed(
            context,
            horizontalShadow,
            verticalShadow,
            shadowBlur,
            shadowSpread,
            shadowColor,
            inset
        )
        isExecutedFixed = true
        executedValue = this
        return this

    }

}
