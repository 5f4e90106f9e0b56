/*
 * Declares one descriptor per style attribute, each pairing an attribute name, a default value and
 * a value class with an anonymous handler that moves values between text and a TDFCompiledStyle. A
 * value comes in through parse, which hands the raw text and the descriptor to a converter from
 * the property package. It lands through setAttribute, which builds any missing container on the
 * style before writing one field. getAttribute walks the same path with safe calls and creates
 * nothing, and getAttributeString turns a stored value back into text. Object members initialize
 * top to bottom, so the lookup collections come before every descriptor and the animation set
 * comes after the eight descriptors it gathers.
 */
package com.tencent.tdf.core.attribute

import com.tencent.tdf.core.node.cell.TDFCellFeature
import com.tencent.tdf.core.node.list.TDFListFeature
import com.tencent.tdf.core.node.tile.TDFTileViewFeature
import com.tencent.tdf.core.node.viewpager.TDFViewPagerFeature
import com.tencent.tdf.core.property.convertAlignContent
import com.tencent.tdf.core.property.convertAlignItems
import com.tencent.tdf.core.property.convertAlignSelf
import com.tencent.tdf.core.property.convertBackgroundImageValue
import com.tencent.tdf.core.property.convertBoolean
import com.tencent.tdf.core.property.convertBorderColor
import com.tencent.tdf.core.property.convertBorderStyle
import com.tencent.tdf.core.property.convertBorderWidth
import com.tencent.tdf.core.property.convertColorValue
import com.tencent.tdf.core.property.convertEllipsize
import com.tencent.tdf.core.property.convertFilterBlurValue
import com.tencent.tdf.core.property.convertFlexDirection
import com.tencent.tdf.core.property.convertFlexWrap
import com.tencent.tdf.core.property.convertFontStyle
import com.tencent.tdf.core.property.convertFraction
import com.tencent.tdf.core.property.convertImageScaleType
import com.tencent.tdf.core.property.convertImageShapeType
import com.tencent.tdf.core.property.convertInsetsValue
import com.tencent.tdf.core.property.convertJustifyContent
import com.tencent.tdf.core.property.convertLayoutDirection
import com.tencent.tdf.core.property.convertLengthValue
import com.tencent.tdf.core.property.convertNumberValue
import com.tencent.tdf.core.property.convertOverflow
import com.tencent.tdf.core.property.convertPositionType
import com.tencent.tdf.core.property.convertShadowValue
import com.tencent.tdf.core.property.convertStringValue
import com.tencent.tdf.core.property.convertTextAlign
import com.tencent.tdf.core.property.convertTimeValue
import com.tencent.tdf.core.property.convertTransformOriginValue
import com.tencent.tdf.core.property.convertTransformValue
import com.tencent.tdf.core.property.convertTransitionValue
import com.tencent.tdf.core.property.parseStringAnimationDirection
import com.tencent.tdf.core.property.parseStringAnimationFillMode
import com.tencent.tdf.core.property.parseStringAnimationPlayState
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.compiled.attributes.TDFFlexChild
import com.tencent.tdf.css.compiled.attributes.TDFImageInfo
import com.tencent.tdf.css.compiled.attributes.TDFImageTransform
import com.tencent.tdf.css.compiled.attributes.TDFLength
import com.tencent.tdf.css.compiled.attributes.TDFPosition
import com.tencent.tdf.css.compiled.attributes.TDFReportInfo
import com.tencent.tdf.css.compiled.attributes.TDFTextDecoration
import com.tencent.tdf.css.compiled.components.TDFTextStyle
import com.tencent.tdf.css.compiled.style.TDFAppearance
import com.tencent.tdf.css.compiled.style.TDFBoxConstraints
import com.tencent.tdf.css.compiled.style.TDFCompiledOtherStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFFractionValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFPointValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.tdf.css.value.TDFTimeUnitValue
import com.tencent.tdf.css.value.TDFTransformOriginValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction
import java.util.HashSet

/**
 * Registry of attribute type objects. Each attribute type below registers itself in TYPES and
 * NAME_TO_TYPE when it is built. TYPES and NAME_TO_TYPE are a plain ArrayList and HashMap, so
 * filling them and reading them from different threads needs ordering from outside.
 */
// Attribute type descriptors for animation, transform, transition, background, box size,
// margin, padding, border, flex, position, text, image, view pager, list, tile, cell and
// report attributes. Each binds an attribute name to its default value, its value class and
// the handler that reads, parses and writes it on a compiled style.
object TDFAttributeTypes {
    /**
     * Keep both collections declared above the code that assigns the attribute types below,
     * because object properties and init blocks run in textual order.
     * 属性类型缓存列表, 存放所有类型对象
     */
    internal val TYPES = ArrayList<TDFAttributeType<*>>()

    /**
     * 名字到属性类型的映射, 用于快速检索
     */
    internal val NAME_TO_TYPE = HashMap<String, TDFAttributeType<*>>()

    /**
     * 属性setter返回值
     */
    const val SETTER_RESULT_NONE = 0     // 不执行任何处理
    const val SETTER_RESULT_INVALIDATE = 1      // 请求One More Layout Pass

    /**
     * Stored on other.animation.name with an empty-string default and convertStringValue as
     * parser. Most descriptors below repeat this handler's shape. getAttribute answers null as
     * soon as any link in its chain is missing. parse returns the converter's result unchanged.
     * setAttribute writes the value, null included, after making sure every container on the path
     * exists.
     */
    val ANIMATION_NAME = TDFAttributeType<String>(
        name = "animation-name",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            // Reads through two safe calls, so a style that never had an animation attribute
            // written answers null. It does not fall back to the empty-string defaultValue;
            // nothing in the handler consults defaultValue.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.name

            // Returns rawValue as stored on the value object, with no reformatting. The margin and
            // padding descriptors are the exceptions that format their own text.
            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            // Passes this same descriptor as type so the converter can see which attribute it is
            // building a value for. A null result is returned as is and may later reach
            // setAttribute.
            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            // There is no cast, so whatever subtype parse produced is stored. Passing null clears
            // the name but keeps the other and animation containers, which this call may have just
            // created.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFCompiledOtherStyle is created and attached only when the style has none.
                // The first write on a style from the animation, transform, transition,
                // background-image, stretch, border or shadow descriptors allocates it, and every
                // later write from those descriptors reuses the same instance.
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // The write goes through getAnimationNotNull rather than the ?.animation chain the
                // getter uses. A value written here shows up in getAttribute only if that method
                // returns the same object that other.animation yields.
                compiledStyle.getAnimationNotNull().name = value
            }
        }
    )
    /**
     * Stored on other.animation.timingFunction, with an empty default and convertStringValue as
     * parser. It sits beside the name field in the same animation object, so setting one leaves
     * the other as it was.
     */
    val ANIMATION_TIMING_FUNCTION = TDFAttributeType<String>(
        name = "animation-timing-function",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            // Null whenever other or its animation block is absent, regardless of which other
            // animation fields have been written.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.timingFunction

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            // Only timingFunction is replaced. Name, duration, delay and the remaining animation
            // fields keep whatever they held before this call.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // This let is called on the handler object itself and ignores that receiver. It
                // only serves as a block whose last expression, the new container, becomes the
                // result of the elvis operator.
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.getAnimationNotNull().timingFunction = value
            }
        }
    )
    /**
     * Time-valued animation field with TDFTimeUnitValue.ZERO as default and TDFTimeUnitValue as
     * the declared class. Parsing goes through convertTimeValue, which is shared with
     * ANIMATION_DELAY, TRANSITION_DURATION and TRANSITION_DELAY.
     */
    val ANIMATION_DURATION = TDFAttributeType<TDFTimeUnitValue>(
        name = "animation-duration",
        defaultValue = TDFTimeUnitValue.ZERO,
        clazz = TDFTimeUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.duration

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            // Whatever convertTimeValue returns for the duration text, including null, is exactly
            // what setAttribute later receives and stores.
            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.getAnimationNotNull().duration = value
            }
        }
    )
    /**
     * Mirrors ANIMATION_DURATION in default, class and parser but writes the delay field. Duration
     * and delay are therefore independent slots on the same animation object.
     */
    val ANIMATION_DELAY = TDFAttributeType<TDFTimeUnitValue>(
        name = "animation-delay",
        defaultValue = TDFTimeUnitValue.ZERO,
        clazz = TDFTimeUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.delay

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }

            // Like the other animation setters, it does not check the value's class, so a non-time
            // value passed in directly is stored unchanged.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.getAnimationNotNull().delay = value
            }
        }
    )
    /**
     * Typed TDFAttributeType<Int> with default 1. The stored value is not an Int: it is whatever
     * convertNumberValue produced for the text, kept as a TDFAttributeValue on
     * animation.iterationCount.
     */
    val ANIMATION_ITERATION_COUNT = TDFAttributeType<Int>(
        name = "animation-iteration-count",
        defaultValue = 1,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.iterationCount

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            // Stores into iterationCount after creating other and then the animation block, in
            // that order. The other seven descriptors listed in ANIMATION_ATTRIBUTES do the same.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.getAnimationNotNull().iterationCount = value
            }
        }
    )
    /**
     * Int-typed with default 0 and stored on animation.direction. Unlike the descriptors above it,
     * its parser takes only the raw text.
     */
    val ANIMATION_DIRECTION = TDFAttributeType<Int>(
        name = "animation-direction",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.direction

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            // parseStringAnimationDirection is called with rawValue alone, so the descriptor
            // passed as type has no influence on the result. The fill-mode and play-state parsers
            // behave the same way.
            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return parseStringAnimationDirection(rawValue)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.getAnimationNotNull().direction = value
            }
        }
    )
    /**
     * Int-typed with default 0, stored on animation.fillMode and parsed by
     * parseStringAnimationFillMode from the raw text only.
     */
    val ANIMATION_FILL_MODE = TDFAttributeType<Int>(
        name = "animation-fill-mode",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.fillMode

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return parseStringAnimationFillMode(rawValue)
            }

            // Writes fillMode only. Direction and playState, which are parsed the same way, are
            // left untouched.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.getAnimationNotNull().fillMode = value
            }
        }
    )
    /**
     * Int-typed with default 1, stored on animation.playState and parsed by
     * parseStringAnimationPlayState, which receives the raw text but not this descriptor.
     */
    val ANIMATION_PLAY_STATE = TDFAttributeType<Int>(
        name = "animation-play-state",
        defaultValue = 1,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.animation?.playState

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return parseStringAnimationPlayState(rawValue)
            }

            // Last of the eight animation setters. Each fills a different field of one animation
            // object, so the order in which animation attributes are applied does not change which
            // fields end up set, except that a later null clears its own field.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.getAnimationNotNull().playState = value
            }
        }
    )

    /**
     * Declared without a type argument and with a null default, so the generic parameter comes
     * from Kotlin's inference on the arguments. The handler stores the result of
     * convertTransformValue on other.transform with no cast.
     */
    val TRANSFORM = TDFAttributeType(
        name = "transform",
        defaultValue = null,
        clazz = TDFTransformValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.transform

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTransformValue(rawValue, type)
            }

            // Replaces the whole transform value. TRANSFORM_ORIGIN lives in its own field on
            // other, so setting one never resets the other.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.transform = value
            }
        }
    )
    /**
     * Default is TDFTransformOriginValue.CENTER. The value is parsed by
     * convertTransformOriginValue and kept on other.transformOrigin, next to the transform value
     * rather than inside it.
     */
    val TRANSFORM_ORIGIN = TDFAttributeType(
        name = "transform-origin",
        defaultValue = TDFTransformOriginValue.CENTER,
        clazz = TDFTransformOriginValue::class,
        handler = object : ITDFAttributeHandler {
            // Yields null until a transform origin is written.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.transformOrigin

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTransformOriginValue(rawValue, type)
            }

            // Null is accepted and stored. After that, getAttribute answers null, just as it does
            // before any write.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.transformOrigin = value
            }
        }
    )
    /**
     * Transition shorthand with a null default. The four transition longhands below write into
     * fields of the TDFTransitionValue held in other.transition, so the shorthand and the
     * longhands share one object.
     */
    val TRANSITION = TDFAttributeType(
        name = "transition",
        defaultValue = null,
        clazz = TDFTransitionValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.transition

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTransitionValue(rawValue, type)
            }

            // Assigning here replaces any transition object the longhands built earlier. The
            // property, duration, delay or timing function set on the old object no longer reach
            // the style, whatever the new value holds.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // The hard cast needs value to be null or a TDFTransitionValue. Any other subtype
                // throws ClassCastException here, unlike the as? casts the margin and padding
                // setters use.
                compiledStyle.transition = value as TDFTransitionValue?
            }
        }
    )
    /**
     * Longhand whose default is the string "all". It reads and writes transition.property and
     * creates the transition object itself when no shorthand was applied first.
     */
    val TRANSITION_PROPERTY = TDFAttributeType(
        name = "transition-property",
        defaultValue = "all",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            // Two safe calls deep, so the result is null when either other or transition is
            // missing.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.transition?.property

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // When no shorthand has been applied, a new TDFTransitionValue is built from an
                // empty raw string. It is attached before the field write, so later longhand
                // writes find and reuse this same object.
                val compiledTransition = compiledStyle.transition ?: let {
                    val compiledTransition = TDFTransitionValue("")
                    compiledStyle.transition = compiledTransition
                    compiledTransition
                }
                compiledTransition.property = value
            }
        }
    )
    /**
     * Longhand for the transition's duration, with default TDFTimeUnitValue.ZERO and
     * convertTimeValue as parser, like the animation timings.
     */
    val TRANSITION_DURATION = TDFAttributeType(
        name = "transition-duration",
        defaultValue = TDFTimeUnitValue.ZERO,
        clazz = TDFTimeUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.transition?.duration

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // Example: applying transition-duration and then transition-delay to a bare style.
                // The first call creates other and one transition object; the second finds both
                // and only sets delay.
                val compiledTransition = compiledStyle.transition ?: let {
                    val compiledTransition = TDFTransitionValue("")
                    compiledStyle.transition = compiledTransition
                    compiledTransition
                }
                compiledTransition.duration = value
            }
        }
    )
    /**
     * Same default and parser as TRANSITION_DURATION, but written to transition.delay.
     */
    val TRANSITION_DELAY = TDFAttributeType(
        name = "transition-delay",
        defaultValue = TDFTimeUnitValue.ZERO,
        clazz = TDFTimeUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.transition?.delay

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTimeValue(rawValue, type)
            }

            // If TRANSITION is applied after this call, the object holding this delay is replaced
            // wholesale, and getAttribute no longer shows the delay set here.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                val compiledTransition = compiledStyle.transition ?: let {
                    val compiledTransition = TDFTransitionValue("")
                    compiledStyle.transition = compiledTransition
                    compiledTransition
                }
                compiledTransition.delay = value
            }
        }
    )
    /**
     * String-valued longhand with an empty default, written to transition.timingFunction and
     * parsed by convertStringValue, as for animation-timing-function.
     */
    val TRANSITION_TIMING_FUNCTION = TDFAttributeType(
        name = "transition-timing-function",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.transition?.timingFunction

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            // Creates other and then transition on demand before the write, so a bare style needs
            // no preparation before this call.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                val compiledTransition = compiledStyle.transition ?: let {
                    val compiledTransition = TDFTransitionValue("")
                    compiledStyle.transition = compiledTransition
                    compiledTransition
                }
                compiledTransition.timingFunction = value
            }
        }
    )

    /**
     * Stored on other.background, with default TDFBackgroundImageValue.EMPTY, and parsed by
     * convertBackgroundImageValue. Background colour is kept on appearance, so the image and the
     * colour are written to different containers.
     */
    val BACKGROUND_IMAGE = TDFAttributeType(
        name = "background-image",
        defaultValue = TDFBackgroundImageValue.EMPTY,
        clazz = TDFBackgroundImageValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.background

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBackgroundImageValue(rawValue, type)
            }

            // Stores the parsed value uncast, so the field accepts any TDFAttributeValue subtype.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.background = value
            }
        }
    )

    /**
     * Plain string attribute with an empty default, kept on other.backgroundStretch. Nothing in
     * this handler links it to other.background.
     */
    val BACKGROUND_STRETCH_PARAM = TDFAttributeType(
        name = "background-stretch-param",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.backgroundStretch

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            // Setting this attribute alone still allocates other, which every later descriptor
            // backed by other then reuses.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                compiledStyle.backgroundStretch = value
            }
        }
    )

    /**
     * First descriptor backed by style.appearance. Default is 0, the parser is convertColorValue,
     * and the value is stored as appearance.backgroundColor.
     */
    val BACKGROUND_COLOR = TDFAttributeType(
        name = "background-color",
        defaultValue = 0,
        clazz = TDFColorValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.appearance?.backgroundColor

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFAppearance is created here on demand and then shared with the opacity,
                // hidden, enable, overflow and aria-label writes on the same style.
                val compiledAppearance = style.appearance ?: let {
                    val compiledAppearance = TDFAppearance()
                    style.appearance = compiledAppearance
                    compiledAppearance
                }
                compiledAppearance.backgroundColor = value
            }
        }
    )


    /**
     * Registered under the name "opacity" rather than alpha, so lookups by name must use
     * "opacity". Default is 1f, the parser is convertNumberValue, and the value is kept on
     * appearance.alpha.
     */
    val ALPHA = TDFAttributeType(
        name = "opacity",
        defaultValue = 1f,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            // Null when appearance or alpha is unset. This handler never returns the 1f default
            // itself.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.appearance?.alpha

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledAppearance = style.appearance ?: let {
                    val compiledAppearance = TDFAppearance()
                    style.appearance = compiledAppearance
                    compiledAppearance
                }
                compiledAppearance.alpha = value
            }
        }
    )
    /**
     * Length attribute with TDFLengthUnitValue.AUTO as default, parsed by convertLengthValue and
     * stored as boxConstraints.width.value. Max-width and min-width are fields of the same
     * TDFLength object.
     */
    val WIDTH = TDFAttributeType(
        name = "width",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.width?.value

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFBoxConstraints is created on first use and then shared with the height,
                // margin and padding descriptors.
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                // Whichever of the three width descriptors runs first creates the TDFLength, so
                // the value, the minimum and the maximum end up as three fields of one object.
                val width = compiledBoxConstraints.width ?: let {
                    val width = TDFLength()
                    compiledBoxConstraints.width = width
                    width
                }
                width.value = value
            }
        }
    )
    /**
     * Writes width.maxValue, with the same default, class and parser as WIDTH.
     */
    val MAX_WIDTH = TDFAttributeType(
        name = "max-width",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.width?.maxValue

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val width = compiledBoxConstraints.width ?: let {
                    val width = TDFLength()
                    compiledBoxConstraints.width = width
                    width
                }
                // Only maxValue changes. A width.value or minValue already set on the same
                // TDFLength stays as it was.
                width.maxValue = value
            }
        }
    )
    /**
     * Writes width.minValue, with the AUTO default and convertLengthValue parser shared by all six
     * width and height descriptors.
     */
    val MIN_WIDTH = TDFAttributeType(
        name = "min-width",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            // Three safe calls deep (boxConstraints, width, minValue). A style with only width set
            // returns whatever minValue its TDFLength was built with.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.width?.minValue

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val width = compiledBoxConstraints.width ?: let {
                    val width = TDFLength()
                    compiledBoxConstraints.width = width
                    width
                }
                width.minValue = value
            }
        }
    )
    /**
     * Height counterpart of WIDTH, writing boxConstraints.height.value through its own TDFLength.
     */
    val HEIGHT = TDFAttributeType(
        name = "height",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.height?.value

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                // Height and width each get a separate TDFLength, so height writes never allocate
                // or change the width object.
                val height = compiledBoxConstraints.height ?: let {
                    val height = TDFLength()
                    compiledBoxConstraints.height = height
                    height
                }
                height.value = value
            }
        }
    )
    /**
     * Writes height.maxValue. It shares the height TDFLength with HEIGHT and MIN_HEIGHT, and uses
     * the same AUTO default and length parser.
     */
    val MAX_HEIGHT = TDFAttributeType(
        name = "max-height",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.height?.maxValue

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val height = compiledBoxConstraints.height ?: let {
                    val height = TDFLength()
                    compiledBoxConstraints.height = height
                    height
                }
                height.maxValue = value
            }
        }
    )
    /**
     * Writes height.minValue. It is the last of the six descriptors that write into
     * boxConstraints.width or boxConstraints.height.
     */
    val MIN_HEIGHT = TDFAttributeType(
        name = "min-height",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.height?.minValue

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            // Like its siblings, it creates boxConstraints first if missing; the margin and
            // padding descriptors reuse that object later.
            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val height = compiledBoxConstraints.height ?: let {
                    val height = TDFLength()
                    compiledBoxConstraints.height = height
                    height
                }
                height.minValue = value
            }
        }
    )
    /**
     * Default is Float.NaN. NaN is unequal to every float, itself included, so any code comparing
     * a ratio to this default must use isNaN rather than ==. The value is stored on
     * flexChild.aspectRatio, not with the sizes in boxConstraints.
     */
    val ASPECT_RATIO = TDFAttributeType(
        name = "aspect-ratio",
        defaultValue = Float.NaN,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.aspectRatio

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFFlexChild is created on demand and shared with align-self, flex-basis,
                // flex-grow, flex-shrink and the position descriptors.
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                compiledFlexChild.aspectRatio = value
            }
        }
    )
    /**
     * Shorthand whose value is a TDFInsetsValue from convertInsetsValue, stored whole as
     * boxConstraints.margin. The four margin-side descriptors read and write fields of that same
     * object.
     */
    val MARGIN = TDFAttributeType(
        name = "margin",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFInsetsValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.margin

            // Unlike most handlers, which return rawValue, this one passes the value to
            // TDFInsetsValue.convertValueToString. The value becomes null if it is not a
            // TDFInsetsValue, and ZERO's raw text is passed as the second argument.
            override fun getAttributeString(value: TDFAttributeValue): String {
                return TDFInsetsValue.convertValueToString(value as? TDFInsetsValue,
                    TDFLengthUnitValue.ZERO.rawValue)
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertInsetsValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                // The safe cast means a value of any other class, such as a single length, is
                // stored as null and clears the margin rather than throwing. The instance itself
                // is stored, so later side writes such as margin-left change the very object that
                // was passed in.
                compiledBoxConstraints.margin = value as? TDFInsetsValue
            }
        }
    )
    /**
     * Side longhand with value class TDFLengthUnitValue, default ZERO and parser
     * convertLengthValue, stored as margin.left.
     */
    val MARGIN_LEFT = TDFAttributeType(
        name = "margin-left",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.margin?.left

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                // An empty TDFInsetsValue is attached when no margin object exists. If MARGIN is
                // applied afterwards, it replaces this object and the side written here is lost.
                val insets = compiledBoxConstraints.margin ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.margin = insets
                    insets
                }
                insets.left = value
            }
        }
    )
    /**
     * Writes margin.top. It shares the creation steps, the ZERO default and the parser with the
     * other three sides.
     */
    val MARGIN_TOP = TDFAttributeType(
        name = "margin-top",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.margin?.top

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                // Example: margin-top on a bare style allocates boxConstraints and a new insets
                // object, then sets top. Left, right and bottom keep whatever the new insets
                // object starts with.
                val insets = compiledBoxConstraints.margin ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.margin = insets
                    insets
                }
                insets.top = value
            }
        }
    )
    /**
     * Writes margin.right. The getter returns null until both boxConstraints and margin exist.
     */
    val MARGIN_RIGHT = TDFAttributeType(
        name = "margin-right",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.margin?.right

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val insets = compiledBoxConstraints.margin ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.margin = insets
                    insets
                }
                insets.right = value
            }
        }
    )
    /**
     * Writes margin.bottom, the last of the margin sides.
     */
    val MARGIN_BOTTOM = TDFAttributeType(
        name = "margin-bottom",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.margin?.bottom

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val insets = compiledBoxConstraints.margin ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.margin = insets
                    insets
                }
                // If margin holds an insets object set by the MARGIN shorthand, this changes its
                // bottom in place, and every holder of that instance sees the change.
                insets.bottom = value
            }
        }
    )
    /**
     * Padding shorthand, built the same way as MARGIN but kept in boxConstraints.padding, which is
     * a separate insets object.
     */
    val PADDING = TDFAttributeType(
        name = "padding",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFInsetsValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.padding

            // Formats through TDFInsetsValue.convertValueToString with ZERO's raw text as the
            // second argument, exactly as MARGIN does.
            override fun getAttributeString(value: TDFAttributeValue): String {
                return TDFInsetsValue.convertValueToString(value as? TDFInsetsValue,
                    TDFLengthUnitValue.ZERO.rawValue)
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertInsetsValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                // A value that is not a TDFInsetsValue becomes null through the safe cast, so a
                // mistyped value clears the padding instead of raising an exception.
                compiledBoxConstraints.padding = value as? TDFInsetsValue
            }
        }
    )
    /**
     * Writes padding.left, with default ZERO, parsed as a single length by convertLengthValue.
     */
    val PADDING_LEFT = TDFAttributeType(
        name = "padding-left",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.padding?.left

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                // Creates the padding insets on demand. Margin and padding are never given the
                // same instance here, so padding writes leave the margin alone.
                val insets = compiledBoxConstraints.padding ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.padding = insets
                    insets
                }
                insets.left = value
            }
        }
    )
    /**
     * Writes padding.top, with the same class, default and parser as PADDING_LEFT; only the side
     * differs.
     */
    val PADDING_TOP = TDFAttributeType(
        name = "padding-top",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.padding?.top

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val insets = compiledBoxConstraints.padding ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.padding = insets
                    insets
                }
                insets.top = value
            }
        }
    )
    /**
     * Writes padding.right. A later PADDING shorthand replaces the whole object that holds it.
     */
    val PADDING_RIGHT = TDFAttributeType(
        name = "padding-right",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.padding?.right

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val insets = compiledBoxConstraints.padding ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.padding = insets
                    insets
                }
                insets.right = value
            }
        }
    )
    /**
     * Writes padding.bottom. Reading it yields null until both boxConstraints and padding exist.
     */
    val PADDING_BOTTOM = TDFAttributeType(
        name = "padding-bottom",
        defaultValue = TDFLengthUnitValue.ZERO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.boxConstraints?.padding?.bottom

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledBoxConstraints = style.boxConstraints ?: let {
                    val compiledBoxConstraints = TDFBoxConstraints()
                    style.boxConstraints = compiledBoxConstraints
                    compiledBoxConstraints
                }
                val insets = compiledBoxConstraints.padding ?: let {
                    val insets = TDFInsetsValue()
                    compiledBoxConstraints.padding = insets
                    insets
                }
                insets.bottom = value
            }
        }
    )
    /**
     * Boolean attribute with default false, parsed by convertBoolean and stored on
     * appearance.hidden. Whatever object convertBoolean returns is what gets stored.
     */
    val HIDDEN = TDFAttributeType(
        name = "hidden",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.appearance?.hidden

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledAppearance = style.appearance ?: let {
                    val compiledAppearance = TDFAppearance()
                    style.appearance = compiledAppearance
                    compiledAppearance
                }
                // Null is written through as well, so passing null clears hidden while leaving the
                // appearance object in place.
                compiledAppearance.hidden = value
            }
        }
    )
    /**
     * Boolean with default true, the opposite default to HIDDEN. It is parsed by convertBoolean
     * and stored on appearance.enable.
     */
    val ENABLE = TDFAttributeType(
        name = "enable",
        defaultValue = true,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.appearance?.enable

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledAppearance = style.appearance ?: let {
                    val compiledAppearance = TDFAppearance()
                    style.appearance = compiledAppearance
                    compiledAppearance
                }
                compiledAppearance.enable = value
            }
        }
    )
    /**
     * Default false. It is parsed by convertOverflow, its own converter rather than
     * convertBoolean, and kept on appearance.overflow.
     */
    val OVERFLOW = TDFAttributeType(
        name = "overflow",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.appearance?.overflow

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertOverflow(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledAppearance = style.appearance ?: let {
                    val compiledAppearance = TDFAppearance()
                    style.appearance = compiledAppearance
                    compiledAppearance
                }
                compiledAppearance.overflow = value
            }
        }
    )
    /**
     * String attribute with an empty default on appearance.ariaLabel, parsed by
     * convertStringValue.
     */
    val ARIA_LABEL = TDFAttributeType(
        name = "aria-label",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.appearance?.ariaLabel

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledAppearance = style.appearance ?: let {
                    val compiledAppearance = TDFAppearance()
                    style.appearance = compiledAppearance
                    compiledAppearance
                }
                compiledAppearance.ariaLabel = value
            }
        }
    )
    /**
     * Default is 0xFF000000.toInt(). The literal is a Long above Int.MAX_VALUE, and toInt keeps
     * the low 32 bits, which gives -16777216. The value is parsed by convertBorderColor and kept
     * on other.borderInfo.borderColor.
     */
    val BORDER_COLOR = TDFAttributeType(
        name = "border-color",
        defaultValue = 0xFF000000.toInt(),
        clazz = TDFInsetsValue::class,
        handler = object : ITDFAttributeHandler {
            // The safe cast to TDFBorderInfoValue makes this return null when borderInfo holds
            // some other value class.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                (style.other?.borderInfo as? TDFBorderInfoValue)?.borderColor

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderColor(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // Creates a TDFBorderInfoValue from an empty raw string when borderInfo is
                // missing, and all four border descriptors reuse that object afterwards. If
                // borderInfo already holds some other class, nothing is created and the final
                // write is skipped without error.
                val borderInfo = compiledStyle.borderInfo ?: let {
                    val borderInfo = TDFBorderInfoValue("")
                    compiledStyle.borderInfo = borderInfo
                    borderInfo
                }
                (borderInfo as? TDFBorderInfoValue)?.borderColor = value
            }
        }
    )
    /**
     * Default TDFLengthUnitValue.AUTO, parsed by convertBorderWidth and stored as
     * borderInfo.radius.
     */
    val BORDER_RADIUS = TDFAttributeType(
        name = "border-radius",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFInsetsValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                (style.other?.borderInfo as? TDFBorderInfoValue)?.radius

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderWidth(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // Each border write fills one field of the shared border object, so applying
                // border-radius before or after border-color ends with the same result.
                val borderInfo = compiledStyle.borderInfo ?: let {
                    val borderInfo = TDFBorderInfoValue("")
                    compiledStyle.borderInfo = borderInfo
                    borderInfo
                }
                (borderInfo as? TDFBorderInfoValue)?.radius = value
            }
        }
    )
    /**
     * Default 0, parsed by convertBorderStyle and stored as borderInfo.borderStyle, beside the
     * colour, radius and width.
     */
    val BORDER_STYLE = TDFAttributeType(
        name = "border-style",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            // Null when other, borderInfo or borderStyle is missing, or when borderInfo is not a
            // TDFBorderInfoValue.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                (style.other?.borderInfo as? TDFBorderInfoValue)?.borderStyle

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderStyle(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                val borderInfo = compiledStyle.borderInfo ?: let {
                    val borderInfo = TDFBorderInfoValue("")
                    compiledStyle.borderInfo = borderInfo
                    borderInfo
                }
                (borderInfo as? TDFBorderInfoValue)?.borderStyle = value
            }
        }
    )
    /**
     * The default is a length built in place from raw text "1dp", number 1 and unit DP. The value
     * is parsed by convertBorderWidth and kept on borderInfo.borderWidth.
     */
    val BORDER_WIDTH = TDFAttributeType(
        name = "border-width",
        defaultValue = TDFLengthUnitValue(
            rawValue = "1dp",
            numValue = 1,
            unitType = TDFLengthUnitType.DP
        ),
        clazz = TDFInsetsValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                (style.other?.borderInfo as? TDFBorderInfoValue)?.borderWidth

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBorderWidth(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // On a bare style this call creates other and then borderInfo, in that order,
                // before the width is set.
                val borderInfo = compiledStyle.borderInfo ?: let {
                    val borderInfo = TDFBorderInfoValue("")
                    compiledStyle.borderInfo = borderInfo
                    borderInfo
                }
                (borderInfo as? TDFBorderInfoValue)?.borderWidth = value
            }
        }
    )
    /**
     * Explicitly typed TDFAttributeType<TDFShadowAttributeValue?> so that its null default fits
     * the type parameter. The value is parsed by convertShadowValue and kept whole on
     * other.shadowInfo, outside borderInfo.
     */
    val BOX_SHADOW = TDFAttributeType<TDFShadowAttributeValue?>(
        name = "box-shadow",
        defaultValue = null,
        clazz = TDFShadowAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.other?.shadowInfo

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertShadowValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledStyle = style.other ?: let {
                    val compiledStyle = TDFCompiledOtherStyle()
                    style.other = compiledStyle
                    compiledStyle
                }
                // Stored without a cast. Null removes the shadow but leaves other in place.
                compiledStyle.shadowInfo = value
            }
        }
    )
    /**
     * Registered as "direction" and the only layout descriptor passed inherited = true. Default is
     * 1, the parser is convertLayoutDirection, and the value goes to flexBox.layoutDirection, a
     * different field from the flexBox.direction that FLEX_DIRECTION writes.
     */
    val DIRECTION = TDFAttributeType(
        name = "direction",
        defaultValue = 1,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexBox?.layoutDirection

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLayoutDirection(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFFlexBox is created lazily and then shared with justify-content,
                // align-items, align-content, flex-wrap and flex-direction.
                val compiledFlexBox = style.flexBox ?: let {
                    val compiledFlexBox = TDFFlexBox()
                    style.flexBox = compiledFlexBox
                    compiledFlexBox
                }
                compiledFlexBox.layoutDirection = value
            }
        }
    )
    /**
     * Child-side alignment with default 0, parsed by convertAlignSelf and stored on
     * flexChild.alignSelf rather than on flexBox.
     */
    val ALIGN_SELF = TDFAttributeType(
        name = "align-self",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.alignSelf

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertAlignSelf(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                compiledFlexChild.alignSelf = value
            }
        }
    )
    /**
     * Default TDFLengthUnitValue.AUTO, parsed by convertLengthValue and stored on
     * flexChild.flexBasis.
     */
    val FLEX_BASIS = TDFAttributeType(
        name = "flex-basis",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.flexBasis

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                compiledFlexChild.flexBasis = value
            }
        }
    )
    /**
     * Float default 0f, parsed by convertNumberValue and stored on flexChild.flexGrow.
     */
    val FLEX_GROW = TDFAttributeType(
        name = "flex-grow",
        defaultValue = 0f,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.flexGrow

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                compiledFlexChild.flexGrow = value
            }
        }
    )
    /**
     * Also defaults to 0f and uses convertNumberValue. It is stored on flexChild.flexShrink,
     * separately from flexGrow.
     */
    val FLEX_SHRINK = TDFAttributeType(
        name = "flex-shrink",
        defaultValue = 0f,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.flexShrink

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                compiledFlexChild.flexShrink = value
            }
        }
    )
    /**
     * Registered under the name "position". Default is 0, the parser is convertPositionType, and
     * the value is written to flexChild.position.type.
     */
    val POSITION_TYPE = TDFAttributeType(
        name = "position",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.position?.type

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertPositionType(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                // A TDFPosition is created on demand and shared with the left, top, right and
                // bottom descriptors, whose insets live inside it.
                val position = compiledFlexChild.position ?: let {
                    val position = TDFPosition()
                    compiledFlexChild.position = position
                    position
                }
                position.type = value
            }
        }
    )
    /**
     * Registered as "left". Its default is AUTO rather than the ZERO the margins use. The value is
     * parsed as a length and stored as flexChild.position.insets.left.
     */
    val POSITION_LEFT = TDFAttributeType(
        name = "left",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.position?.insets?.left

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                val position = compiledFlexChild.position ?: let {
                    val position = TDFPosition()
                    compiledFlexChild.position = position
                    position
                }
                // Three levels are created lazily (flexChild, position, insets), each attached to
                // its parent before the next lookup. One call therefore prepares the whole chain
                // that getAttribute later walks.
                val insets = position.insets ?: let {
                    val insets = TDFInsetsValue()
                    position.insets = insets
                    insets
                }
                insets.left = value
            }
        }
    )
    /**
     * Registered as "top". It writes position.insets.top into the insets object shared with left,
     * right and bottom.
     */
    val POSITION_TOP = TDFAttributeType(
        name = "top",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            // Four safe calls (flexChild, position, insets, top); any missing link gives null.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.position?.insets?.top

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                val position = compiledFlexChild.position ?: let {
                    val position = TDFPosition()
                    compiledFlexChild.position = position
                    position
                }
                val insets = position.insets ?: let {
                    val insets = TDFInsetsValue()
                    position.insets = insets
                    insets
                }
                insets.top = value
            }
        }
    )
    /**
     * Registered as "right". It writes position.insets.right, with the AUTO default and the length
     * parser.
     */
    val POSITION_RIGHT = TDFAttributeType(
        name = "right",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.position?.insets?.right

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                val position = compiledFlexChild.position ?: let {
                    val position = TDFPosition()
                    compiledFlexChild.position = position
                    position
                }
                val insets = position.insets ?: let {
                    val insets = TDFInsetsValue()
                    position.insets = insets
                    insets
                }
                insets.right = value
            }
        }
    )
    /**
     * Registered as "bottom". It writes position.insets.bottom, the last of the four offsets.
     */
    val POSITION_BOTTOM = TDFAttributeType(
        name = "bottom",
        defaultValue = TDFLengthUnitValue.AUTO,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexChild?.position?.insets?.bottom

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexChild = style.flexChild ?: let {
                    val compiledFlexChild = TDFFlexChild()
                    style.flexChild = compiledFlexChild
                    compiledFlexChild
                }
                val position = compiledFlexChild.position ?: let {
                    val position = TDFPosition()
                    compiledFlexChild.position = position
                    position
                }
                // These insets belong to the position object and are a different object from
                // boxConstraints.margin, even though both are TDFInsetsValue.
                val insets = position.insets ?: let {
                    val insets = TDFInsetsValue()
                    position.insets = insets
                    insets
                }
                insets.bottom = value
            }
        }
    )

    /**
     * Container-side flex value with default 0, parsed by convertJustifyContent and stored on
     * flexBox.justifyContent.
     */
    val JUSTIFY_CONTENT = TDFAttributeType(
        name = "justify-content",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexBox?.justifyContent

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertJustifyContent(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexBox = style.flexBox ?: let {
                    val compiledFlexBox = TDFFlexBox()
                    style.flexBox = compiledFlexBox
                    compiledFlexBox
                }
                compiledFlexBox.justifyContent = value
            }
        }
    )
    /**
     * Default 0, parsed by convertAlignItems and stored on flexBox.alignItems. ALIGN_SELF is the
     * child-side counterpart, stored on flexChild.
     */
    val ALIGN_ITEMS = TDFAttributeType(
        name = "align-items",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexBox?.alignItems

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertAlignItems(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexBox = style.flexBox ?: let {
                    val compiledFlexBox = TDFFlexBox()
                    style.flexBox = compiledFlexBox
                    compiledFlexBox
                }
                compiledFlexBox.alignItems = value
            }
        }
    )
    /**
     * Default 0, parsed by convertAlignContent and stored on flexBox.alignContent.
     */
    val ALIGN_CONTENT = TDFAttributeType(
        name = "align-content",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexBox?.alignContent

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertAlignContent(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexBox = style.flexBox ?: let {
                    val compiledFlexBox = TDFFlexBox()
                    style.flexBox = compiledFlexBox
                    compiledFlexBox
                }
                compiledFlexBox.alignContent = value
            }
        }
    )
    /**
     * Default 0, parsed by convertFlexWrap and stored on flexBox.wrap.
     */
    val FLEX_WRAP = TDFAttributeType(
        name = "flex-wrap",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexBox?.wrap

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFlexWrap(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexBox = style.flexBox ?: let {
                    val compiledFlexBox = TDFFlexBox()
                    style.flexBox = compiledFlexBox
                    compiledFlexBox
                }
                compiledFlexBox.wrap = value
            }
        }
    )
    /**
     * Registered as "flex-direction". The value is parsed by convertFlexDirection and stored on
     * flexBox.direction, separately from the layoutDirection field that DIRECTION writes.
     */
    val FLEX_DIRECTION = TDFAttributeType(
        name = "flex-direction",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.flexBox?.direction

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFlexDirection(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledFlexBox = style.flexBox ?: let {
                    val compiledFlexBox = TDFFlexBox()
                    style.flexBox = compiledFlexBox
                    compiledFlexBox
                }
                compiledFlexBox.direction = value
            }
        }
    )
    /**
     * Inherited text attribute whose default is built in place from raw text "12dp", number 12f
     * and unit DP. The value is parsed by convertLengthValue and stored on textInfo.fontSize.
     */
    val FONT_SIZE = TDFAttributeType(
        name = "font-size",
        defaultValue = TDFLengthUnitValue(
            rawValue = "12dp",
            numValue = 12f,
            unitType = TDFLengthUnitType.DP
        ),
        clazz = TDFLengthUnitValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.fontSize

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFTextStyle is created lazily and shared with every text descriptor from
                // color through text-stroke-color.
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                compiledTextInfo.fontSize = value
            }
        }
    )
    /**
     * Registered as "color" and inherited. The default is 0xFF000000.toInt(), the Int -16777216.
     * The value is parsed by convertColorValue and stored on textInfo.textColor.
     */
    val TEXT_COLOR = TDFAttributeType(
        name = "color",
        defaultValue = 0xFF000000.toInt(),
        clazz = TDFColorValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.textColor

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                compiledTextInfo.textColor = value
            }
        }
    )
    /**
     * Inherited, with default 0. It is parsed by convertTextAlign and stored one level down, on
     * textInfo.decoration.textAlign.
     */
    val TEXT_ALIGN = TDFAttributeType(
        name = "text-align",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.textAlign

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertTextAlign(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                // A TDFTextDecoration is attached to the text style on first use and shared with
                // the ellipsize, font-style, line-height, font-family, html-text and both stroke
                // descriptors.
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.textAlign = value
            }
        }
    )
    /**
     * Inherited, with default 0, parsed by convertEllipsize into decoration.ellipsize.
     */
    val ELLIPSIZE = TDFAttributeType(
        name = "ellipsize",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.ellipsize

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertEllipsize(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.ellipsize = value
            }
        }
    )
    /**
     * Inherited, with default Int.MAX_VALUE (2147483647). It is parsed by convertNumberValue and
     * stored directly on textInfo.maxLines, not in decoration.
     */
    val MAX_LINES = TDFAttributeType(
        name = "max-lines",
        defaultValue = Int.MAX_VALUE,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.maxLines

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                compiledTextInfo.maxLines = value
            }
        }
    )
    /**
     * String with an empty default on textInfo.content. Unlike the font and colour descriptors
     * around it, it is not marked inherited.
     */
    val CONTENT = TDFAttributeType(
        name = "content",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.content

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                compiledTextInfo.content = value
            }
        }
    )
    /**
     * Inherited, with default 0, parsed by convertFontStyle and stored on decoration.fontStyle.
     */
    val FONT_STYLE = TDFAttributeType(
        name = "font-style",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.fontStyle

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFontStyle(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.fontStyle = value
            }
        }
    )
    /**
     * Inherited. Its default length is built from raw text "1.0", number 1f and unit NUM rather
     * than DP. The value is parsed by convertLengthValue into decoration.lineHeight.
     */
    val LINE_HEIGHT = TDFAttributeType(
        name = "line-height",
        defaultValue = TDFLengthUnitValue(
            rawValue = "1.0",
            numValue = 1f,
            unitType = TDFLengthUnitType.NUM
        ),
        clazz = TDFLengthUnitValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.lineHeight

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.lineHeight = value
            }
        }
    )
    /**
     * Inherited string with an empty default, parsed by convertStringValue and kept on
     * decoration.fontFamily.
     */
    val FONT_FAMILY = TDFAttributeType(
        name = "font-family",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.fontFamily

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.fontFamily = value
            }
        }
    )
    /**
     * Boolean parsed by convertBoolean, with default false, stored on decoration.htmlText. It is
     * not marked inherited.
     */
    val HTML_TEXT = TDFAttributeType(
        name = "html-text",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.htmlText

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.htmlText = value
            }
        }
    )
    /**
     * Default 0, parsed by convertLengthValue and stored on decoration.strokeWidth. It is not
     * marked inherited.
     */
    val TEXT_STROKE_WIDTH = TDFAttributeType(
        name = "text-stroke-width",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.strokeWidth

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.strokeWidth = value
            }
        }
    )
    /**
     * Same 0xFF000000.toInt() default as TEXT_COLOR, parsed by convertColorValue into
     * decoration.strokeColor. Unlike TEXT_COLOR, it is not marked inherited.
     */
    val TEXT_STROKE_COLOR = TDFAttributeType(
        name = "text-stroke-color",
        defaultValue = 0xFF000000.toInt(),
        clazz = TDFColorValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.textInfo?.decoration?.strokeColor

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTextInfo = style.textInfo ?: let {
                    val compiledTextInfo = TDFTextStyle()
                    style.textInfo = compiledTextInfo
                    compiledTextInfo
                }
                val decoration = compiledTextInfo.decoration ?: let {
                    val decoration = TDFTextDecoration()
                    compiledTextInfo.decoration = decoration
                    decoration
                }
                decoration.strokeColor = value
            }
        }
    )
    /**
     * Registered as "mode" and inherited. Default is 6, the parser is convertImageScaleType, and
     * the value is kept on imageInfo.scaleType.
     */
    val MODE = TDFAttributeType(
        name = "mode",
        defaultValue = 6,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.scaleType

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertImageScaleType(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFImageInfo is created on demand and shared with the shape, src, placeholder,
                // focus-point, filter and tint-color descriptors.
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                compiledImageInfo.scaleType = value
            }
        }
    )
    /**
     * Inherited, with default 0, parsed by convertImageShapeType and stored on
     * imageInfo.shapeType.
     */
    val SHAPE = TDFAttributeType(
        name = "shape",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.shapeType

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertImageShapeType(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                compiledImageInfo.shapeType = value
            }
        }
    )
    /**
     * String with an empty default on imageInfo.src, parsed by convertStringValue.
     */
    val SRC = TDFAttributeType(
        name = "src",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.src

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                compiledImageInfo.src = value
            }
        }
    )
    /**
     * Registered as "placeholder". It is a string with an empty default on imageInfo.placeholder.
     */
    val PLACE_HOLDER = TDFAttributeType(
        name = "placeholder",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.placeholder

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                compiledImageInfo.placeholder = value
            }
        }
    )
    /**
     * Inherited, with default 0.5f, parsed by convertNumberValue and stored as
     * imageInfo.transform.focusCenter.x.
     */
    val FOCUS_POINT_X = TDFAttributeType(
        name = "focus-point-x",
        defaultValue = 0.5f,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.transform?.focusCenter?.x

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                val transform = compiledImageInfo.transform ?: let {
                    val transform = TDFImageTransform()
                    compiledImageInfo.transform = transform
                    transform
                }
                // Up to three containers may be built in one call: imageInfo, its transform and
                // the focusCenter point. FOCUS_POINT_Y reuses the same point, so x and y end up on
                // one TDFPointValue.
                val focusCenter = transform.focusCenter ?: let {
                    val focusCenter = TDFPointValue()
                    transform.focusCenter = focusCenter
                    focusCenter
                }
                focusCenter.x = value
            }
        }
    )
    /**
     * Y counterpart of FOCUS_POINT_X, with the same 0.5f default and parser.
     */
    val FOCUS_POINT_Y = TDFAttributeType(
        name = "focus-point-y",
        defaultValue = 0.5f,
        clazz = TDFNumberValue::class,
        inherited = true,
        handler = object : ITDFAttributeHandler {
            // Returns null until focusCenter exists, even when the image transform already holds a
            // blur radius.
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.transform?.focusCenter?.y

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                val transform = compiledImageInfo.transform ?: let {
                    val transform = TDFImageTransform()
                    compiledImageInfo.transform = transform
                    transform
                }
                val focusCenter = transform.focusCenter ?: let {
                    val focusCenter = TDFPointValue()
                    transform.focusCenter = focusCenter
                    focusCenter
                }
                focusCenter.y = value
            }
        }
    )
    /**
     * Default 0, parsed by convertFilterBlurValue and kept as imageInfo.transform.blurRadius, in
     * the same TDFImageTransform as the focus point.
     */
    val FILTER = TDFAttributeType(
        name = "filter",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.transform?.blurRadius

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFilterBlurValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                // Creates the image transform but not focusCenter, so applying only a filter
                // leaves both focus getters returning null.
                val transform = compiledImageInfo.transform ?: let {
                    val transform = TDFImageTransform()
                    compiledImageInfo.transform = transform
                    transform
                }
                transform.blurRadius = value
            }
        }
    )
    /**
     * Default 0, parsed by convertColorValue and stored directly on imageInfo.tintColor, not
     * inside the image transform.
     */
    val TINT_COLOR = TDFAttributeType(
        name = "tint-color",
        defaultValue = 0,
        clazz = TDFColorValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.imageInfo?.tintColor

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertColorValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledImageInfo = style.imageInfo ?: let {
                    val compiledImageInfo = TDFImageInfo()
                    style.imageInfo = compiledImageInfo
                    compiledImageInfo
                }
                compiledImageInfo.tintColor = value
            }
        }
    )

    /**
     * First of the view-pager descriptors. Default is 0, and the value is parsed by
     * convertLengthValue into viewPagerFeature.pageGap.
     */
    val PAGE_GAP = TDFAttributeType(
        name = "page-gap",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.viewPagerFeature?.pageGap

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFViewPagerFeature is created lazily and shared with the scroll-enable,
                // interval, previous-margin, next-margin, circular and autoplay descriptors.
                val compiledViewPagerFeature = style.viewPagerFeature ?: let {
                    val compiledViewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = compiledViewPagerFeature
                    compiledViewPagerFeature
                }
                compiledViewPagerFeature.pageGap = value
            }
        }
    )
    /**
     * Boolean parsed by convertBoolean, with default true, stored on
     * viewPagerFeature.scrollEnable.
     */
    val SCROLL_ENABLE = TDFAttributeType(
        name = "scroll-enable",
        defaultValue = true,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.viewPagerFeature?.scrollEnable

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledViewPagerFeature = style.viewPagerFeature ?: let {
                    val compiledViewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = compiledViewPagerFeature
                    compiledViewPagerFeature
                }
                compiledViewPagerFeature.scrollEnable = value
            }
        }
    )
    /**
     * Default 5000, parsed by convertNumberValue into viewPagerFeature.interval.
     */
    val INTERVAL = TDFAttributeType(
        name = "interval",
        defaultValue = 5000,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.viewPagerFeature?.interval

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledViewPagerFeature = style.viewPagerFeature ?: let {
                    val compiledViewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = compiledViewPagerFeature
                    compiledViewPagerFeature
                }
                compiledViewPagerFeature.interval = value
            }
        }
    )
    /**
     * Length with default 0 on viewPagerFeature.previousMargin. Despite the name, it is unrelated
     * to boxConstraints.margin.
     */
    val PREVIOUS_MARGIN = TDFAttributeType(
        name = "previous-margin",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.viewPagerFeature?.previousMargin

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledViewPagerFeature = style.viewPagerFeature ?: let {
                    val compiledViewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = compiledViewPagerFeature
                    compiledViewPagerFeature
                }
                compiledViewPagerFeature.previousMargin = value
            }
        }
    )
    /**
     * Length with default 0 on viewPagerFeature.nextMargin, kept in the same feature object as
     * PREVIOUS_MARGIN.
     */
    val NEXT_MARGIN = TDFAttributeType(
        name = "next-margin",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.viewPagerFeature?.nextMargin

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledViewPagerFeature = style.viewPagerFeature ?: let {
                    val compiledViewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = compiledViewPagerFeature
                    compiledViewPagerFeature
                }
                compiledViewPagerFeature.nextMargin = value
            }
        }
    )
    /**
     * Boolean with default false, parsed by convertBoolean and stored on
     * viewPagerFeature.circular.
     */
    val CIRCULAR = TDFAttributeType(
        name = "circular",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.viewPagerFeature?.circular

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledViewPagerFeature = style.viewPagerFeature ?: let {
                    val compiledViewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = compiledViewPagerFeature
                    compiledViewPagerFeature
                }
                compiledViewPagerFeature.circular = value
            }
        }
    )
    /**
     * Registered as "autoplay", one word with no hyphen. It is a boolean with default false,
     * stored on viewPagerFeature.autoPlay.
     */
    val AUTO_PLAY = TDFAttributeType(
        name = "autoplay",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.viewPagerFeature?.autoPlay

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledViewPagerFeature = style.viewPagerFeature ?: let {
                    val compiledViewPagerFeature = TDFViewPagerFeature()
                    style.viewPagerFeature = compiledViewPagerFeature
                    compiledViewPagerFeature
                }
                compiledViewPagerFeature.autoPlay = value
            }
        }
    )

    /**
     * First list descriptor: a boolean with default false, parsed by convertBoolean and stored on
     * listFeature.showIndicator.
     */
    val SHOW_INDICATOR = TDFAttributeType(
        name = "show-indicator",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.listFeature?.showIndicator

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFListFeature is created on demand and shared with the spancount, line-space
                // and LIST_ITEM_SPACE descriptors.
                val compiledListFeature = style.listFeature ?: let {
                    val compiledListFeature = TDFListFeature()
                    style.listFeature = compiledListFeature
                    compiledListFeature
                }
                compiledListFeature.showIndicator = value
            }
        }
    )
    /**
     * Registered as "spancount", with no hyphen. Default is 0, and the value is parsed by
     * convertNumberValue into listFeature.spanCount.
     */
    val SPAN_COUNT = TDFAttributeType(
        name = "spancount",
        defaultValue = 0,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.listFeature?.spanCount

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertNumberValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledListFeature = style.listFeature ?: let {
                    val compiledListFeature = TDFListFeature()
                    style.listFeature = compiledListFeature
                    compiledListFeature
                }
                compiledListFeature.spanCount = value
            }
        }
    )
    /**
     * Length with default 0, parsed by convertLengthValue and stored on listFeature.lineSpace.
     */
    val LINE_SPACE = TDFAttributeType(
        name = "line-space",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.listFeature?.lineSpace

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledListFeature = style.listFeature ?: let {
                    val compiledListFeature = TDFListFeature()
                    style.listFeature = compiledListFeature
                    compiledListFeature
                }
                compiledListFeature.lineSpace = value
            }
        }
    )

    /**
     * Registered as "item-space" and stored on listFeature.itemSpace. ITEM_SPACE below uses the
     * same name for the tile-view feature, so a lookup keyed only by name, such as the HashMap
     * NAME_TO_TYPE, can map that string to just one of the two.
     */
    val LIST_ITEM_SPACE = TDFAttributeType(
        name = "item-space",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.listFeature?.itemSpace

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledListFeature = style.listFeature ?: let {
                    val compiledListFeature = TDFListFeature()
                    style.listFeature = compiledListFeature
                    compiledListFeature
                }
                compiledListFeature.itemSpace = value
            }
        }
    )

    /**
     * Same name, default and parser as LIST_ITEM_SPACE, but it writes tileViewFeature.itemSpace.
     * Referring to this constant always reaches this descriptor, whereas resolving "item-space" by
     * name depends on which entry the map holds.
     */
    val ITEM_SPACE = TDFAttributeType(
        name = "item-space",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.tileViewFeature?.itemSpace

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFTileViewFeature is created on demand and shared with LINE_ERROR.
                val compiledTileViewFeature = style.tileViewFeature ?: let {
                    val compiledTileViewFeature = TDFTileViewFeature()
                    style.tileViewFeature = compiledTileViewFeature
                    compiledTileViewFeature
                }
                compiledTileViewFeature.itemSpace = value
            }
        }
    )
    /**
     * Length with default 0, parsed by convertLengthValue and stored on tileViewFeature.lineError.
     */
    val LINE_ERROR = TDFAttributeType(
        name = "line-error",
        defaultValue = 0,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.tileViewFeature?.lineError

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledTileViewFeature = style.tileViewFeature ?: let {
                    val compiledTileViewFeature = TDFTileViewFeature()
                    style.tileViewFeature = compiledTileViewFeature
                    compiledTileViewFeature
                }
                compiledTileViewFeature.lineError = value
            }
        }
    )
    /**
     * Default is Fraction.ONE_FIRST from the imported Fraction type, and the declared class is
     * TDFFractionValue. The value is parsed by convertFraction and stored on
     * cellFeature.mainLength.
     */
    val MAIN_LENGTH = TDFAttributeType(
        name = "main-length",
        defaultValue = Fraction.ONE_FIRST,
        clazz = TDFFractionValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.cellFeature?.mainLength

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertFraction(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFCellFeature is created on demand and shared with the cross-length, optional
                // and line-break descriptors.
                val compiledCellFeature = style.cellFeature ?: let {
                    val compiledCellFeature = TDFCellFeature()
                    style.cellFeature = compiledCellFeature
                    compiledCellFeature
                }
                compiledCellFeature.mainLength = value
            }
        }
    )
    /**
     * Default -1, parsed as a length by convertLengthValue into cellFeature.crossLength.
     */
    val CROSS_LENGTH = TDFAttributeType(
        name = "cross-length",
        defaultValue = -1,
        clazz = TDFLengthUnitValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.cellFeature?.crossLength

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertLengthValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledCellFeature = style.cellFeature ?: let {
                    val compiledCellFeature = TDFCellFeature()
                    style.cellFeature = compiledCellFeature
                    compiledCellFeature
                }
                compiledCellFeature.crossLength = value
            }
        }
    )
    /**
     * Boolean with default false, parsed by convertBoolean and stored on cellFeature.optional.
     */
    val OPTIONAL = TDFAttributeType(
        name = "optional",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.cellFeature?.optional

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledCellFeature = style.cellFeature ?: let {
                    val compiledCellFeature = TDFCellFeature()
                    style.cellFeature = compiledCellFeature
                    compiledCellFeature
                }
                compiledCellFeature.optional = value
            }
        }
    )
    /**
     * Boolean with default false, stored on the cell feature as cellFeature.lineBreak rather than
     * anywhere on textInfo.
     */
    val LINE_BREAK = TDFAttributeType(
        name = "line-break",
        defaultValue = false,
        clazz = TDFNumberValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.cellFeature?.lineBreak

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertBoolean(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledCellFeature = style.cellFeature ?: let {
                    val compiledCellFeature = TDFCellFeature()
                    style.cellFeature = compiledCellFeature
                    compiledCellFeature
                }
                compiledCellFeature.lineBreak = value
            }
        }
    )
    /**
     * First of nine string descriptors backed by style.reportInfo. Each has an empty default and
     * convertStringValue as parser, and they differ only in name and target field.
     */
    val REPORT_VLR_ID = TDFAttributeType(
        name = "vlr-id",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.vlrId

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                // A TDFReportInfo is created on demand and then reused by the other eight report
                // writes on the same style.
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.vlrId = value
            }
        }
    )
    /**
     * Registered as "vlr-path" and written to reportInfo.vlrPath, next to the vlr-id field in the
     * same report object.
     */
    val REPORT_VLR_PATH = TDFAttributeType(
        name = "vlr-path",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.vlrPath

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.vlrPath = value
            }
        }
    )
    /**
     * Registered as "report-page-id" and written to reportInfo.reportPageId.
     */
    val REPORT_PAGE_ID = TDFAttributeType(
        name = "report-page-id",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.reportPageId

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.reportPageId = value
            }
        }
    )
    /**
     * Registered as "report-page-params" and written to reportInfo.reportPageParams as a plain
     * string value.
     */
    val REPORT_PAGE_PARAMS = TDFAttributeType(
        name = "report-page-params",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.reportPageParams

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.reportPageParams = value
            }
        }
    )
    /**
     * Registered as "report-page-policy" and written to reportInfo.reportPagePolicy.
     */
    val REPORT_PAGE_POLICY = TDFAttributeType(
        name = "report-page-policy",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.reportPagePolicy

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.reportPagePolicy = value
            }
        }
    )
    /**
     * Registered as "report-id" and written to reportInfo.reportId, a different field from vlrId.
     */
    val REPORT_ID = TDFAttributeType(
        name = "report-id",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.reportId

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.reportId = value
            }
        }
    )
    /**
     * Registered as "report-reuse-id" and written to reportInfo.reportReuseId.
     */
    val REPORT_REUSE_ID = TDFAttributeType(
        name = "report-reuse-id",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.reportReuseId

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.reportReuseId = value
            }
        }
    )
    /**
     * Registered as "report-params" and written to reportInfo.reportParams, separately from the
     * page-level params field.
     */
    val REPORT_PARAMS = TDFAttributeType(
        name = "report-params",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.reportParams

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.reportParams = value
            }
        }
    )
    /**
     * Last report descriptor: registered as "report-policy" and written to
     * reportInfo.reportPolicy.
     */
    val REPORT_POLICY = TDFAttributeType(
        name = "report-policy",
        defaultValue = "",
        clazz = TDFStringAttributeValue::class,
        handler = object : ITDFAttributeHandler {
            override fun getAttribute(style: TDFCompiledStyle): TDFAttributeValue? =
                style.reportInfo?.reportPolicy

            override fun getAttributeString(value: TDFAttributeValue): String {
                return value.rawValue
            }

            override fun parse(rawValue: String, type: TDFAttributeType<*>): TDFAttributeValue? {
                return convertStringValue(rawValue, type)
            }

            override fun setAttribute(style: TDFCompiledStyle, value: TDFAttributeValue?) {
                val style = style
                val compiledReportInfo = style.reportInfo ?: let {
                    val compiledReportInfo = TDFReportInfo()
                    style.reportInfo = compiledReportInfo
                    compiledReportInfo
                }
                compiledReportInfo.reportPolicy = value
            }
        }
    )

    /**
     * Must stay below the eight animation declarations. Object properties initialize in source
     * order, so moving this set above them would add references that are still null at that
     * moment.
     */
    val ANIMATION_ATTRIBUTES = HashSet<TDFAttributeType<*>>().apply {
        // Exactly these eight descriptors go in. Membership checks rely on the descriptors' equals
        // and hashCode.
        add(ANIMATION_NAME)
        add(ANIMATION_TIMING_FUNCTION)
        add(ANIMATION_DURATION)
        add(ANIMATION_DELAY)
        add(ANIMATION_ITERATION_COUNT)
        add(ANIMATION_DIRECTION)
        add(ANIMATION_FILL_MODE)
        add(ANIMATION_PLAY_STATE)
    }

    /**
     * Wraps four function values in a TDFFunctionAttributeHandlerWithValueString, passing parser,
     * getter, setter and valueString in that order. Unlike the anonymous handlers above, the
     * parser and getter here are typed to return non-null values.
     */
    private fun createAttributeHandler(
        parser: (String, TDFAttributeType<*>) -> TDFAttributeValue,
        getter: (TDFCompiledStyle) -> TDFAttributeValue,
        setter: (TDFCompiledStyle, TDFAttributeValue?) -> Unit,
        valueString: (TDFAttributeValue) -> String
    ): ITDFAttributeHandler {
        return TDFFunctionAttributeHandlerWithValueString(parser, getter, setter, valueString)
    }

    /**
     * Overload without valueString that wraps the three functions in a
     * TDFFunctionAttributeHandler. Kotlin chooses between the two overloads by the number of
     * arguments given.
     */
    private fun createAttributeHandler(
        parser: (String, TDFAttributeType<*>) -> TDFAttributeValue,
        getter: (TDFCompiledStyle) -> TDFAttributeValue,
        setter: (TDFCompiledStyle, TDFAttributeValue?) -> Unit
    ): ITDFAttributeHandler {
        return TDFFunctionAttributeHandler(parser, getter, setter)
    }

    /**
     * getOrNull turns out-of-range indexes into null instead of throwing. With five entries in
     * TYPES, indexes 0 through 4 resolve, while 5 or -1 give null.
     */
    internal fun findByIndex(index: Int): TDFAttributeType<*>? {
        return TYPES.getOrNull(index)
    }

    /**
     * Exact, case-sensitive HashMap lookup: a key "width" is not found by "Width", and an absent
     * name gives null.
     */
    internal fun findByName(attrName: String): TDFAttributeType<*>? {
        return NAME_TO_TYPE[attrName]
    }

    /**
     * True only for the eight descriptors in ANIMATION_ATTRIBUTES. The transition descriptors,
     * though also about timing, return false.
     */
    internal fun isAnimationAttribute(attr: TDFAttributeType<*>): Boolean {
        return ANIMATION_ATTRIBUTES.contains(attr)
    }
}
