/*
 * Groups a box's margin and padding insets and its fixed width and height lengths. The companion
 * factory builds them from an FBBoxConstraintsT protocol object, and execute later applies a
 * TDFCssContext to them. The getXNotNull accessors let callers edit a field that may still be
 * missing: the first call stores a default, and later calls return that same stored instance.
 */
package com.tencent.tdf.css.compiled.style

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFLength
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.vectorlayout.protocol.FBBoxConstraintsT

/**
 * 具有盒子属性的元素力的那就是 Margin、Padding 以及定宽定高的这些属性的集合
 */
public class TDFBoxConstraints{
    public var margin: TDFInsetsValue? = null
    public var padding: TDFInsetsValue? = null
    public var width: TDFLength? = null
    public var height: TDFLength? = null
    /**
     * Order is margin, padding, width, then height, and fields that are null are skipped.
     */
    public fun execute(cssContext: TDFCssContext){
        this.margin?.execute(cssContext)
        this.padding?.execute(cssContext)
        this.width?.execute(cssContext)
        this.height?.execute(cssContext)
    }
    /**
     * The defaultGetter runs only when margin is null, and its result is stored, so a second call
     * returns the same object. Changes made to it therefore persist on this instance.
     */
    public fun getMarginNotNull(defaultGetter: () -> TDFInsetsValue = {TDFInsetsValue()}): TDFInsetsValue{
        return margin ?: defaultGetter().also { margin = it }
    }
    public fun getPaddingNotNull(defaultGetter: () -> TDFInsetsValue = {TDFInsetsValue()}): TDFInsetsValue{
        return padding ?: defaultGetter().also { padding = it }
    }
    public fun getWidthNotNull(defaultGetter: () -> TDFLength = {TDFLength()}): TDFLength{
        return width ?: defaultGetter().also { width = it }
    }
    public fun getHeightNotNull(defaultGetter: () -> TDFLength = {TDFLength()}): TDFLength{
        return height ?: defaultGetter().also { height = it }
    }
    public companion object{
        public fun createWithFB(fbBoxConstraints: FBBoxConstraintsT?): TDFBoxConstraints?{
            // With no protocol object there are no constraints: the factory returns null instead
            // of an empty instance.
            if (null == fbBoxConstraints) return null
            val boxConstraints = TDFBoxConstraints()
            boxConstraints.margin = TDFInsetsValue.createWithFB("",fbBoxConstraints.margin)
            boxConstraints.padding = TDFInsetsValue.createWithFB("",fbBoxConstraints.padding)
            boxConstraints.width = TDFLength.createWithFB(fbBoxConstraints.width)
            boxConstraints.height = TDFLength.createWithFB(fbBoxConstraints.height)
            return boxConstraints
        }
    }
}
