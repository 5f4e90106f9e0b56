/*
 * Represents a numerator/denominator fraction, built either from a protocol object or by parsing
 * text such as "3/4". It never depends on the context: the first execute marks it compiled-fixed
 * and executed-fixed, and later calls return early. toFloat turns the fraction into a number and
 * maps a zero denominator to 0.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.protocol.FBFractionValueT

class TDFFractionValue(rawValue: String, val numerator: Int, val denominator: Int) : TDFAttributeValue(rawValue) {

    companion object {
        fun createWithFB(rawValue: String, fbValue: FBFractionValueT?): TDFFractionValue? {
            if (fbValue == null) {
                return null
            }
            return TDFFractionValue(rawValue, fbValue.numerator, fbValue.denominator)
        }

        fun createWithRawValue(rawValue: String?): TDFFractionValue? {
            // Null or empty text gives null.
            if (rawValue.isNullOrEmpty()) {
                return null
            }
            var value: TDFFractionValue? = null
            // Example: "3 / 4" splits into "3 " and " 4", which trim to 3 and 4. "1/2/3" has three
            // parts and stays null, and "a/2" returns null at the numerator parse.
            val list = rawValue.split('/')
            if (list.size == 2) {
                val numerator = list[0].trim().toIntOrNull() ?: return null
                val denominator = list[1].trim().toIntOrNull() ?: return null
                value = TDFFractionValue(rawValue, numerator, denominator)
            }
            return value
        }

        /**
         * rawValue 为空、值为 1/1 的分数
         */
        public val ONE_FIRST = TDFFractionValue("", 1, 1)
    }

    override fun execute(context: ITDFCssContext?): Any? {
        // Once fixed, execute returns at once, since the fraction has nothing to resolve.
        if (isCompiledFixed) {
            return this
        }
        isCompiledFixed = true
        isExecutedFixed = true
        executedValue = this
        return this
    }

    /**
     * 根据numerator&denominator去计算值，如果denominator=0的时候返回0
     */
    fun toFloat(): Float {
        if (denominator == 0) {
            return 0F
        }
        return numerator.toFloat() / denominator.toFloat()
    }
}
