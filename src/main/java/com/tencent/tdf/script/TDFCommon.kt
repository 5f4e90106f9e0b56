/*
 * Hands unit conversion requests from scripts to the card's CSS context and returns its result
 * unchanged, including null.
 */
package com.tencent.tdf.script

import com.tencent.tdf.css.ITDFCssContext
import com.tencent.vectorlayout.scriptplugin.ICommon

class TDFCommon(val cssContext: ITDFCssContext) : ICommon {
    override fun convertUnit(input: String, unit: String): Float? {
        return cssContext.convertUnit(input, unit)
    }
}
