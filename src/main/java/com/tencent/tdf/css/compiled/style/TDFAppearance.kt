/*
 * Holds the appearance attributes of a box as nullable attribute values. The companion factory
 * builds them from a protocol FBAppearanceT object, and execute later applies one TDFCssContext to
 * each of them. createWithFB sets all seven fields in one pass. execute then forwards the same
 * context only to the fields that are non-null.
 */
package com.tencent.tdf.css.compiled.style

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBAppearanceT

/**
 * BoxAppearance 相关数据
 */
public class TDFAppearance{
    /**
     * A null field is skipped by execute, so absent attributes cost nothing at execution time.
     */
    public var backgroundColor: TDFAttributeValue? = null
    public var tintColor: TDFAttributeValue? = null
    public var alpha: TDFAttributeValue? = null
    public var enable: TDFAttributeValue? = null
    public var overflow: TDFAttributeValue? = null
    public var ariaLabel: TDFAttributeValue? = null
    public var hidden: TDFAttributeValue? = null
    /**
     * Calls execute on each non-null field in declaration order, from backgroundColor to hidden,
     * all with the same context; if every field is null the call does nothing.
     */
    public fun execute(cssContext: TDFCssContext){
        this.backgroundColor?.execute(cssContext)
        this.tintColor?.execute(cssContext)
        this.alpha?.execute(cssContext)
        this.enable?.execute(cssContext)
        this.overflow?.execute(cssContext)
        this.ariaLabel?.execute(cssContext)
        this.hidden?.execute(cssContext)
    }
    public companion object{
        public fun createWithFB(fbAppearance: FBAppearanceT?): TDFAppearance?{
            // A null protocol object gives no appearance at all rather than an empty one, so
            // callers must treat the result as optional.
            if (null == fbAppearance) return null
            val appearance = TDFAppearance()
            appearance.backgroundColor = TDFAttributeValue.createWithFB(fbAppearance.backgroundColor)
            appearance.tintColor = TDFAttributeValue.createWithFB(fbAppearance.tintColor)
            appearance.alpha = TDFAttributeValue.createWithFB(fbAppearance.alpha)
            appearance.enable = TDFAttributeValue.createWithFB(fbAppearance.enable)
            appearance.overflow = TDFAttributeValue.createWithFB(fbAppearance.overflow)
            appearance.ariaLabel = TDFAttributeValue.createWithFB(fbAppearance.ariaLabel)
            appearance.hidden = TDFAttributeValue.createWithFB(fbAppearance.hidden)
            return appearance
        }
    }
}
