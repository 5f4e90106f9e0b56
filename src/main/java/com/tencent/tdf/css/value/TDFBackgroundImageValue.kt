/*
 * Represents a background image as either a source string or a gradient, built from a serialized
 * value or parsed from CSS text. createWithRawValue recognizes a linear-gradient(...) wrapper and
 * a url(...) wrapper with single, double or no quotes. Any other text is taken whole as the
 * source, and malformed wrappers return null. execute ignores its context: it stores the instance
 * itself as its result and sets both flags, so later reads reuse it.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFGradient
import com.tencent.vectorlayout.protocol.FBBackgroundImageValueT

class TDFBackgroundImageValue(rawValue: String) : TDFAttributeValue(rawValue) {
    /**
     * Volatile so that a source or gradient written on one thread is visible to readers on other
     * threads.
     */
    @Volatile
    var src: String? = null

    @Volatile
    var gradient: TDFGradient? = null

    companion object {
        val EMPTY = TDFBackgroundImageValue("")

        fun createWithFB(
            rawValue: String,
            fbBackgroundValue: FBBackgroundImageValueT?
        ): TDFBackgroundImageValue? {
            // A null serialized member gives null, which the base factory returns unchanged.
            fbBackgroundValue ?: return null
            val backgroundValue = TDFBackgroundImageValue(rawValue)
            backgroundValue.src = fbBackgroundValue.src
            backgroundValue.gradient = TDFGradient.createWithFB(fbBackgroundValue.gradient)
            return backgroundValue
        }

        fun createWithRawValue(value: String?): TDFBackgroundImageValue? {
            if (value.isNullOrEmpty()) return null
            if (value.startsWith("linear-gradient(")) {
                if (value.endsWith(")")) {
                    // Example: "linear-gradient( to right, red, blue )" gives the inner text "to
                    // right, red, blue" after trimming, while rawValue keeps the full string. If
                    // the gradient parser returns null, the method falls through to null.
                    val gradientStr = value.substring("linear-gradient(".length, value.length - 1)
                    val trimStr = gradientStr.trim()
                    val gradient = TDFGradient.createWithRawValue(trimStr)
                    if (gradient != null) {
                        val backgroundValue = TDFBackgroundImageValue(value)
                        backgroundValue.gradient = gradient
                        return backgroundValue
                    }
                }
            } else if (value.startsWith("url(")) {
                if (value.endsWith(")")) {
                    // Example: "url( 'a.png' )" is stripped to "'a.png'" and then to "a.png",
                    // which becomes both src and rawValue, unlike the gradient branch, which keeps
                    // the full text.
                    val urlStr = value.substring("url(".length, value.length - 1)
                    val trimStr = urlStr.trim()
                    if (trimStr.startsWith("'")) {
                        // An opening quote without a matching closing one, as in "url('a.png)",
                        // falls through to null.
                        if (trimStr.endsWith("'")) {
                            val url = trimStr.substring(1, trimStr.length - 1)
                            val backgroundValue = TDFBackgroundImageValue(url)
                            backgroundValue.src = url
                            return backgroundValue
                        }
                    } else if (trimStr.startsWith("\"")) {
                        if (trimStr.endsWith("\"")) {
                            val url = trimStr.substring(1, trimStr.length - 1)
                            val backgroundValue = TDFBackgroundImageValue(url)
                            backgroundValue.src = url
                            return backgroundValue
                        }
                    } else {
                        val backgroundValue = TDFBackgroundImageValue(trimStr)
                        backgroundValue.src = trimStr
                        return backgroundValue
                    }
                }
            } else {
                // Text without a recognized prefix, such as "a.png", is used verbatim as the
                // source.
                val backgroundValue = TDFBackgroundImageValue(value)
                backgroundValue.src = value
                return backgroundValue
            }
            return null
        }

    }

    override fun execute(context: ITDFCssContext?): Any? {
        // Once compiled-fixed, the cached result is the instance itself, so returning this matches
        // executedValue.
        if (isCompiledFixed) return this
        executedValue = this
        isCompiledFixed = true
        isExecutedFixed = true
        return executedValue
    }
}
