/*
 * Turns a parsed CSS transition value into a VLTransitionDesc that Litho can animate. parse fills
 * each missing or wrongly typed field from its attribute's initValue and turns the timing function
 * into an interpolator. createTransitionDesc then maps the property list onto Litho animated
 * properties and wraps a timing animator with the delay. The result is null when the input is null
 * or the duration is not positive.
 */
package com.tencent.tdf.core.transition

import android.view.animation.Interpolator
import com.facebook.litho.Transition
import com.facebook.litho.animation.AnimatedProperties
import com.facebook.litho.animation.AnimatedProperty
import com.tencent.tdf.core.animation.TDFCssAnimUtil
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.vectorlayout.vlcomponent.common.VLTransitionDesc
import kotlin.text.split

class CssTransitionUtil {

  companion object {
    /**
     * The exact value "all" expands to these nine properties; lazy, so the array is built on first
     * use and then shared.
     */
    private val allProp: Array<AnimatedProperty> by lazy {
      arrayOf(AnimatedProperties.WIDTH,
              AnimatedProperties.HEIGHT,
              AnimatedProperties.X,
              AnimatedProperties.Y,
              AnimatedProperties.ALPHA,
              AnimatedProperties.ROTATION,
              AnimatedProperties.SCALE,
              AnimatedProperties.SCALE_X,
              AnimatedProperties.SCALE_Y)
    }

    /**
     * Padding names map to size and margin or position names map to location, so several names
     * share one property. A list naming both width and padding-left yields WIDTH twice. Names
     * missing from this map are dropped.
     */
    private val propMap: Map<String, AnimatedProperty> by lazy {
      mapOf(TDFAttributeTypes.WIDTH.name to AnimatedProperties.WIDTH,
            TDFAttributeTypes.HEIGHT.name to AnimatedProperties.HEIGHT,
            TDFAttributeTypes.PADDING_LEFT.name to AnimatedProperties.WIDTH,
            TDFAttributeTypes.PADDING_RIGHT.name to AnimatedProperties.WIDTH,
            TDFAttributeTypes.PADDING_TOP.name to AnimatedProperties.HEIGHT,
            TDFAttributeTypes.PADDING_BOTTOM.name to AnimatedProperties.HEIGHT,
            TDFAttributeTypes.MARGIN_LEFT.name to AnimatedProperties.X,
            TDFAttributeTypes.MARGIN_RIGHT.name to AnimatedProperties.X,
            TDFAttributeTypes.MARGIN_TOP.name to AnimatedProperties.Y,
            TDFAttributeTypes.MARGIN_BOTTOM.name to AnimatedProperties.Y,
            TDFAttributeTypes.POSITION_LEFT.name to AnimatedProperties.X,
            TDFAttributeTypes.POSITION_RIGHT.name to AnimatedProperties.X,
            TDFAttributeTypes.POSITION_TOP.name to AnimatedProperties.Y,
            TDFAttributeTypes.POSITION_BOTTOM.name to AnimatedProperties.Y,
            TDFAttributeTypes.ALPHA.name to AnimatedProperties.ALPHA)
    }

    private fun createTransitionDesc(prop: String,
                                     duration: Long,
                                     delay: Long,
                                     interpolator: Interpolator
    ): VLTransitionDesc? {
      // A zero or negative duration means no animation, so no descriptor is built.
      if (duration <= 0) {
        return null
      }
      // Only the exact string "all" takes this branch; "all, width" goes through the split path,
      // where "all" is not a map key and is dropped.
      val props = if (prop == "all") {
        allProp
      } else {
        val parseResult = mutableListOf<AnimatedProperty>()
        // Example: "width, alpha, foo" splits into three items, each is trimmed, and the result is
        // [WIDTH, ALPHA]. A list with only unknown names gives an empty array, but a descriptor is
        // still returned.
        prop.split(",").forEach {
          val animatedProperty = propMap[it.trim()]
          if (animatedProperty != null) {
            parseResult.add(animatedProperty)
          }
        }
        parseResult.toTypedArray()
      }
      val animator = Transition.TimingTransitionAnimator(duration.toInt(), interpolator)
      return VLTransitionDesc(props, animator, delay)
    }

    fun parse(executedValue: TDFTransitionValue?): VLTransitionDesc? {
      if (executedValue == null) return null
      // The casts on initValue assume the defaults are a String or a TDFTimeUnitValue; a default
      // of another type would throw here.
      val prop = (executedValue.property as? TDFStringAttributeValue)?.content
              ?: TDFAttributeTypes.TRANSITION_PROPERTY.initValue as String
      val duration = ((executedValue.duration as? TDFTimeUnitValue)
              ?: TDFAttributeTypes.TRANSITION_DURATION.initValue as TDFTimeUnitValue).millis
      val delay = ((executedValue.delay as? TDFTimeUnitValue)
              ?: TDFAttributeTypes.TRANSITION_DELAY.initValue as TDFTimeUnitValue).millis
      val timingFunction = (executedValue.timingFunction as? TDFStringAttributeValue)?.content
              ?: TDFAttributeTypes.TRANSITION_TIMING_FUNCTION.initValue as String
      val interpolator = TDFCssAnimUtil.parseInterpolator(timingFunction)
      return createTransitionDesc(
        prop = prop,
        duration = duration,
        delay = delay,
        interpolator = interpolator
      )
    }
  }

}
