package com.tencent.tdf.core.attribute

import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.vectorlayout.vnutil.Fraction

object TDFAttributeTypes {

    /**
     * Keep both collections declared above the code that assigns the attribute types below,
     * because object properties and init blocks run in textual order.
     */
    internal val TYPES = ArrayList<TDFAttributeType<*>>()
    internal val NAME_TO_TYPE = HashMap<String, TDFAttributeType<*>>()

    /**
     * These have no initializers, so Kotlin requires each to be assigned in an init block of this
     * object before the object finishes initializing.
     */
    val ANIMATION_NAME: TDFAttributeType<String>
    val ANIMATION_TIMING_FUNCTION: TDFAttributeType<String>
    val ANIMATION_DURATION: TDFAttributeType<TDFTimeUnitValue>
    val ANIMATION_DELAY: TDFAttributeType<TDFTimeUnitValue>
    val ANIMATION_ITERATION_COUNT: TDFAttributeType<Int>
    val ANIMATION_DIRECTION: TDFAttributeType<Int>
    val ANIMATION_FILL_MODE: TDFAttributeType<Int>
    val ANIMATION_PLAY_STATE: TDFAttributeType<Int>

    val BACKGROUND_IMAGE: TDFAttributeType<TDFBackgroundImageValue>
    val BACKGROUND_STRETCH_PARAM: TDFAttributeType<String>
    val BACKGROUND_COLOR: TDFAttributeType<Int>
    val ALPHA: TDFAttributeType<Float>

    val ASPECT_RATIO: TDFAttributeType<Float>

    val HIDDEN: TDFAttributeType<Boolean>
    val ENABLE: TDFAttributeType<Boolean>
    val ARIA_LABEL: TDFAttributeType<String>

    val BORDER_COLOR: TDFAttributeType<Int>
    val BORDER_RADIUS: TDFAttributeType<TDFLengthUnitValue>
    val BORDER_STYLE: TDFAttributeType<Int>
    val BORDER_WIDTH: TDFAttributeType<TDFLengthUnitValue>
    val BOX_SHADOW: TDFAttributeType<TDFShadowAttributeValue>

    val DIRECTION: TDFAttributeType<Int>
    val ALIGN_SELF: TDFAttributeType<Int>
    val FLEX_BASIS: TDFAttributeType<TDFLengthUnitValue>
    val FLEX_GROW: TDFAttributeType<Float>
    val FLEX_SHRINK: TDFAttributeType<Float>
    val JUSTIFY_CONTENT: TDFAttributeType<Int>
    val ALIGN_ITEMS: TDFAttributeType<Int>
    val ALIGN_CONTENT: TDFAttributeType<Int>
    val FLEX_WRAP: TDFAttributeType<Int>
    val FLEX_DIRECTION: TDFAttributeType<Int>

    val CONTENT: TDFAttributeType<String>
    val FONT_STYLE: TDFAttributeType<Int>
    val FONT_SIZE: TDFAttributeType<TDFLengthUnitValue>
    val FONT_FAMILY: TDFAttributeType<String>
    val LINE_HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    val ELLIPSIZE: TDFAttributeType<Int>
    val MAX_LINES: TDFAttributeType<Int>

    // image
    val MODE: TDFAttributeType<Int>
    val FOCUS_POINT_X: TDFAttributeType<Float>
    val FOCUS_POINT_Y: TDFAttributeType<Float>
    val FILTER: TDFAttributeType<Int>

    val INTERVAL: TDFAttributeType<Int>
    val CIRCULAR: TDFAttributeType<Boolean>
    val AUTO_PLAY: TDFAttributeType<Boolean>

    val LINE_SPACE: TDFAttributeType<Int>
    val LIST_ITEM_SPACE: TDFAttributeType<Int>
    val ITEM_SPACE: TDFAttributeType<Int>
    val HTML_TEXT: TDFAttributeType<Boolean>
    val LINE_ERROR: TDFAttributeType<Int>

    val MAX_HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    val MAIN_LENGTH: TDFAttributeType<Fraction>
    val CROSS_LENGTH: TDFAttributeType<Int>
    val MAX_WIDTH: TDFAttributeType<TDFLengthUnitValue>
    val MIN_HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    val HEIGHT: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_LEFT: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_TOP: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_RIGHT: TDFAttributeType<TDFLengthUnitValue>
    val MARGIN_BOTTOM: TDFAttributeType<TDFLengthUnitValue>
    val LINE_BREAK: TDFAttributeType<Boolean>


    private fun createAttributeHandler(
        parser: (String, TDFAttributeType<*>) -> TDFAttributeValue,
        getter: (TDFCompiledStyle) -> TDFAttributeValue,
        setter: (TDFCompiledStyle, TDFAttributeValue) -> Unit,
        valueString: (TDFAttributeValue) -> String
    ): ITDFAttributeHandler {
        // This overload also takes a function that turns a value into a string. The overload below
        // omits it.
        return TDFAttributeHandlerInlined(parser, getter, setter, valueString)
    }

    private fun createAttributeHandler(
        parser: (String, TDFAttributeType<*>) -> TDFAttributeValue,
        getter: (TDFCompiledStyle) -> TDFAttributeValue,
        setter: (TDFCompiledStyle, TDFAttributeValue) -> Unit
    ): ITDFAttributeHandler {
        return TDFAttributeHandlerInlined(parser, getter, setter)
    }

    /**
     * getOrNull returns null for a negative index or one past the end instead of throwing, so
     * callers must handle an unknown index.
     */
    internal fun findByIndex(index: Int): TDFAttributeType<*>? {
        return TYPES.getOrNull(index)
    }

    /**
     * This is an exact, case-sensitive key lookup. An unregistered or differently cased name
     * yields null.
     */
    internal fun findByName(attrName: String): TDFAttributeType<*>? {
        return NAME_TO_TYPE[attrName]
    }

    /**
     * Membership here uses the equality of the attribute type objects, not their names.
     */
    internal fun isAnimationAttribute(attr: TDFAttributeType<*>): Boolean {
        return ANIMATION_ATTRIBUTES.contains(attr)
    }
}
