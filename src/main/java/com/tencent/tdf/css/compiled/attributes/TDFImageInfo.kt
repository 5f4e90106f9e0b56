/*
 * Holds the image attributes of a styled node as attribute values built from a flatbuffer
 * image-info object, plus an optional nested transform. createWithFB builds the whole tree once.
 * execute then passes one CSS context down to every non-null attribute and to the transform's own
 * execute. getTransformNotNull lets callers fill in a transform that the source data left out.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBImageInfoT

public class TDFImageInfo {
    public var src: TDFAttributeValue? = null
    public var placeholder: TDFAttributeValue? = null
    public var tintColor: TDFAttributeValue? = null
    public var shapeType: TDFAttributeValue? = null
    public var scaleType: TDFAttributeValue? = null
    public var transform: TDFImageTransform? = null

    /**
     * Creates the transform only when none is set and stores it, so later calls and execute see
     * that same instance; defaultGetter is not called otherwise.
     */
    public fun getTransformNotNull(defaultGetter: () -> TDFImageTransform = { TDFImageTransform() }): TDFImageTransform {
        return transform ?: defaultGetter().also {
            transform = it
        }
    }

    public fun execute(cssContext: TDFCssContext) {
        src?.execute(cssContext)
        placeholder?.execute(cssContext)
        tintColor?.execute(cssContext)
        shapeType?.execute(cssContext)
        scaleType?.execute(cssContext)
        transform?.execute(cssContext)
    }

    public companion object {
        public fun createWithFB(fbImageInfo: FBImageInfoT?): TDFImageInfo? {
            if (fbImageInfo == null) {
                return null
            }
            return TDFImageInfo().apply {
                val attributeCreator = TDFAttributeValue.Companion
                src = attributeCreator.createWithFB(fbImageInfo.src)
                placeholder = attributeCreator.createWithFB(fbImageInfo.placeholder)
                tintColor = attributeCreator.createWithFB(fbImageInfo.tintColor)
                shapeType = attributeCreator.createWithFB(fbImageInfo.shapeType)
                scaleType = attributeCreator.createWithFB(fbImageInfo.scaleType)
                transform = TDFImageTransform.createWithFB(fbImageInfo.transform)
            }
        }
    }
}
