/*
 * Applies view pager settings and the layout direction from a compiled style to the pager
 * component, and merges those values between styles. onApplyCompiledStyles copies autoplay,
 * circular, interval, margins, page gap and scroll enable from newStyle into style only where
 * style's value is null, then does the same for the flexbox layout direction.
 * onApplyAttributesToLitho later calls a setter for each value that is present. No other flexbox
 * field is merged or applied here.
 */
package com.tencent.tdf.core.node.viewpager

import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.setCircular
import com.tencent.tdf.core.property.litho.setInterval
import com.tencent.tdf.core.property.litho.setNextMargin
import com.tencent.tdf.core.property.litho.setPageGap
import com.tencent.tdf.core.property.litho.setPreMargin
import com.tencent.tdf.core.property.litho.setViewPagerAutoPlay
import com.tencent.tdf.core.property.litho.setViewPagerDirection
import com.tencent.tdf.core.property.litho.setViewPagerScrollEnable
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.value.TDFAttributeValue

class TDFLithoViewPagerVisitor(lithoTree: TDFLithoTree) : TDFLithoAttributesVisitor(lithoTree) {

    override fun onApplyAttributesToLitho(
        style: TDFCompiledStyle,
        animMrg: TDFLithoAnimation
    ) {
        super.onApplyAttributesToLitho(style, animMrg)
        // Unlike the plain view visitor, setters run only for values that are present. Inside the
        // run blocks this refers to the attribute value, so the visitor is passed through the
        // labeled this.
        style.viewPagerFeature?.run {
            autoPlay?.run { setViewPagerAutoPlay(this, this@TDFLithoViewPagerVisitor) }
            circular?.run { setCircular(this, this@TDFLithoViewPagerVisitor) }
            interval?.run { setInterval(this, this@TDFLithoViewPagerVisitor) }
            nextMargin?.run { setNextMargin(this, this@TDFLithoViewPagerVisitor) }
            pageGap?.run { setPageGap(this, this@TDFLithoViewPagerVisitor) }
            previousMargin?.run { setPreMargin(this, this@TDFLithoViewPagerVisitor) }
            scrollEnable?.run { setViewPagerScrollEnable(this, this@TDFLithoViewPagerVisitor) }
        }
        style.flexBox?.run {
            // The layout direction is applied as the pager's own direction, not as a generic flex
            // layout direction.
            layoutDirection?.run { setViewPagerDirection(this, this@TDFLithoViewPagerVisitor) }
        }
    }

    override fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        super.onApplyCompiledStyles(style, newStyle, convert)
        // The feature container is created on the target even when newStyle has none, so from here
        // on style has a non-null viewPagerFeature.
        val viewPagerFeature = style.viewPagerFeature ?: TDFViewPagerFeature().also {
            style.viewPagerFeature = it
        }
        val selfViewPagerFeature = newStyle.viewPagerFeature
        // Fill-only merge: an interval already set on style is kept, while a null pageGap is
        // replaced by convert of newStyle's pageGap.
        if(selfViewPagerFeature != null){
            if (viewPagerFeature.autoPlay == null)
                viewPagerFeature.autoPlay = convert(selfViewPagerFeature.autoPlay)
            if (viewPagerFeature.circular == null)
                viewPagerFeature.circular = convert(selfViewPagerFeature.circular)
            if (viewPagerFeature.interval == null)
                viewPagerFeature.interval = convert(selfViewPagerFeature.interval)
            if (viewPagerFeature.nextMargin == null)
                viewPagerFeature.nextMargin = convert(selfViewPagerFeature.nextMargin)
            if (viewPagerFeature.pageGap == null)
                viewPagerFeature.pageGap = convert(selfViewPagerFeature.pageGap)
            if (viewPagerFeature.previousMargin == null)
                viewPagerFeature.previousMargin = convert(selfViewPagerFeature.previousMargin)
            if (viewPagerFeature.scrollEnable == null)
                viewPagerFeature.scrollEnable = convert(selfViewPagerFeature.scrollEnable)
        }

        val flexBox = style.flexBox ?: TDFFlexBox().also {
            style.flexBox = it
        }
        // Returning here skips only the direction merge, because it is the last step; the flexBox
        // created above stays empty when newStyle has none.
        val selfFlexBox = newStyle.flexBox ?: return
        if (flexBox.layoutDirection == null)
            flexBox.layoutDirection = convert(selfFlexBox.layoutDirection)
    }


}
