/*
 * Holds the optional flex item attributes of a compiled style, with position kept as a nested
 * TDFPosition. createWithFB copies each field from the unpacked buffer object, and execute
 * evaluates the fields that are present against a TDFCssContext, delegating position to its own
 * execute. getPositionNotNull lets callers write position fields without checking for null first.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBFlexChildT

class TDFFlexChild {
    var flexGrow: TDFAttributeValue? = null
    var flexShrink: TDFAttributeValue? = null
    var flexBasis: TDFAttributeValue? = null
    var alignSelf: TDFAttributeValue? = null
    var position: TDFPosition? = null
    var zIndex: TDFAttributeValue? = null
    var aspectRatio: TDFAttributeValue? = null

    /**
     * Calls defaultGetter only when position is null and stores the result, so later calls return
     * that same instance and do not call the getter again.
     */
    fun getPositionNotNull(defaultGetter: () -> TDFPosition = { TDFPosition() }): TDFPosition {
        var current = position
        if (current == null) {
            current = defaultGetter()
            position = current
        }
        return current
    }

    companion object {
        /**
         * A null input gives null, not an instance with every field unset.
         */
        fun createWithFB(fbFlexChild: FBFlexChildT?): TDFFlexChild? {
            if (fbFlexChild == null) {
                return null
            }
            val flexChild = TDFFlexChild()
            flexChild.flexGrow = TDFAttributeValue.createWithFB(fbFlexChild.flexGrow)
            flexChild.flexShrink = TDFAttributeValue.createWithFB(fbFlexChild.flexShrink)
            flexChild.flexBasis = TDFAttributeValue.createWithFB(fbFlexChild.flexBasis)
            flexChild.alignSelf = TDFAttributeValue.createWithFB(fbFlexChild.alignSelf)
            flexChild.position = TDFPosition.createWithFB(fbFlexChild.position)
            flexChild.zIndex = TDFAttributeValue.createWithFB(fbFlexChild.zIndex)
            flexChild.aspectRatio = TDFAttributeValue.createWithFB(fbFlexChild.aspectRatio)
            return flexChild
        }
    }

    fun execute(cssContext: TDFCssContext) {
        flexGrow?.execute(cssContext)
        flexShrink?.execute(cssContext)
        flexBasis?.execute(cssContext)
        alignSelf?.execute(cssContext)
        position?.execute(cssContext)
        zIndex?.execute(cssContext)
        aspectRatio?.execute(cssContext)
    }
}
