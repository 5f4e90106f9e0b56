/*
 * Collects the remaining style values: background, border, shadow, animation, transform and
 * transition. The companion factory converts them from an FBCompiledOtherStyleT protocol object,
 * and execute later applies a TDFCssContext to them. The three getXNotNull accessors lazily create
 * and store a default, so callers can change a field that was never set. Most fields are plain
 * TDFAttributeValue. animation uses TDFCSSAnimation's own factory. transition is narrowed to
 * TDFTransitionValue by a cast.
 */
package com.tencent.tdf.css.compiled.style

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.stylesheet.TDFCSSAnimation
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.vectorlayout.protocol.FBCompiledOtherStyleT

/**
 * 其他一些样式属性
 */
public class TDFCompiledOtherStyle{
    public var background: TDFAttributeValue? = null
    public var borderInfo: TDFAttributeValue? = null
    public var backgroundStretch: TDFAttributeValue? = null
    public var shadowInfo: TDFAttributeValue? = null
    public var animation: TDFCSSAnimation? = null
    public var transform: TDFAttributeValue? = null
    public var transformOrigin: TDFAttributeValue? = null
    public var transition: TDFTransitionValue? = null
    /**
     * borderInfo runs before background here, unlike the declaration order, and null fields are
     * skipped.
     */
    public fun execute(cssContext: TDFCssContext){
        this.borderInfo?.execute(cssContext)
        this.background?.execute(cssContext)
        this.backgroundStretch?.execute(cssContext)
        this.shadowInfo?.execute(cssContext)
        this.animation?.execute(cssContext)
        this.transform?.execute(cssContext)
        this.transformOrigin?.execute(cssContext)
        this.transition?.execute(cssContext)
    }
    /**
     * The default builds a TDFBorderInfoValue, but the return type is the wider TDFAttributeValue.
     * If borderInfo is already set, its existing value is returned unchanged, whatever subclass it
     * has.
     */
    public fun getBorderInfoNotNull(defaultGetter: () -> TDFBorderInfoValue = {TDFBorderInfoValue("")}): TDFAttributeValue{
        return borderInfo ?: defaultGetter().also { borderInfo = it }
    }
    /**
     * The first call on an unset animation stores the default TDFCSSAnimation, and later calls
     * return that same object.
     */
    public fun getAnimationNotNull(defaultGetter: () -> TDFCSSAnimation = {TDFCSSAnimation()}): TDFCSSAnimation {
        return animation ?: defaultGetter().also { animation = it }
    }
    public fun getTransitionNotNull(defaultGetter: () -> TDFTransitionValue = {TDFTransitionValue("")}): TDFTransitionValue{
        return transition ?: defaultGetter().also { transition = it }
    }
    public companion object{
        public fun createWithFB(fbOtherStyle: FBCompiledOtherStyleT?): TDFCompiledOtherStyle?{
            if (null == fbOtherStyle)  return null
            val otherStyle = TDFCompiledOtherStyle()
            otherStyle.borderInfo = TDFAttributeValue.createWithFB(fbOtherStyle.borderInfo)
            otherStyle.background = TDFAttributeValue.createWithFB(fbOtherStyle.background)
            otherStyle.backgroundStretch = TDFAttributeValue.createWithFB(fbOtherStyle.backgroundStretch)
            otherStyle.shadowInfo = TDFAttributeValue.createWithFB(fbOtherStyle.shadowInfo)
            otherStyle.animation = TDFCSSAnimation.createWithFB(fbOtherStyle.animation)
            otherStyle.transform = TDFAttributeValue.createWithFB(fbOtherStyle.transform)
            otherStyle.transformOrigin = TDFAttributeValue.createWithFB(fbOtherStyle.transformOrigin)
            // A null result passes through the nullable cast. A non-null value that is not a
            // TDFTransitionValue throws ClassCastException and aborts the whole factory call.
            otherStyle.transition = TDFAttributeValue.createWithFB(fbOtherStyle.transition) as TDFTransitionValue?
            return otherStyle
        }
    }
}
