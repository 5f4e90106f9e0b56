/*
 * Turns a protocol list-feature object into a list style that holds orientation and indicator
 * visibility as attribute values; a null feature gives a null style, not an empty one.
 */
package com.tencent.tdf.css.compiled.components

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBListFeatureT

class TDFListStyle
{
    var orientation: TDFAttributeValue? = null
    var showIndicator: TDFAttributeValue? = null

    companion object
    {
        fun createWithFB(fbStyle: FBListFeatureT?): TDFListStyle?
        {
            if (fbStyle == null)
            {
                return null
            }

            val style = TDFListStyle()
            style.orientation = TDFAttributeValue.createWithFB(fbStyle.orientation)
            style.showIndicator = TDFAttributeValue.createWithFB(fbStyle.showIndicator)

            return style
        }
    }
}
