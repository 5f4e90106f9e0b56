/*
 * Maps parsed style attributes onto a Litho component tree, with one public setter per property.
 * Every setter first resolves its attribute: a fixed value is read from executedValue, and any
 * other value is evaluated against the visitor's cssContext. The resolved value is then
 * type-checked or converted (numbers to Int or Float, colours to packed ints, lengths to their
 * numeric part). It is handed to a same-named overload that takes either the visitor's lithoTree
 * or the whole visitor, and each setter returns that overload's Int result. The block runs even
 * when the attribute is absent, so the overload receives null rather than being skipped. Transform
 * and shadow setters also record property names on visitor.mutableState, and shadows may store a
 * drawable there or add an extra component to the tree.
 */
package com.tencent.tdf.core.property.litho

import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaPositionType
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.image.TDFLithoImageVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.node.shadow.TDFInsetShadow
import com.tencent.tdf.core.node.shadow.TDFShadowDrawable
import com.tencent.tdf.core.node.shadow.TDFShadowUtils
import com.tencent.tdf.core.node.view.TDFLithoViewVisitor
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFShadowAttributeValue
import com.tencent.tdf.css.value.TDFTransformValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.tdf.css.value.TDFVarValue
import com.tencent.vectorlayout.vlcomponent.layout.ViewFlatterHelper

/**
 * Resolves an attribute without any type check and passes the raw result to block, together with
 * the visitor's lithoTree. A null attrValue skips resolution, and block still runs with null. A
 * non-fixed value is evaluated against cssContext on every call, while a fixed one reuses its
 * stored executedValue.
 */
private inline fun attributeExecute(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    block: (TDFLithoTree, Any?) -> Int
): Int {
    val v = attrValue
        ?.run {
            if (isFixed) {
                executedValue
            } else {
                execute(visitor.cssContext)
            }
        }
    return block.invoke(visitor.lithoTree, v)
}

/**
 * Works like attributeExecute but narrows the resolved value with a safe cast to V. A value of
 * another type reaches block as null instead of throwing. V must be reified because the cast is
 * checked at runtime. Example: with V = Number, a resolved 2.0 passes through, while a resolved
 * string becomes null.
 */
private inline fun <reified V> execute(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    block: (TDFLithoTree, V?) -> Int
): Int {
    val v = attrValue?.run {
        if (isFixed) {
            executedValue
        } else {
            execute(visitor.cssContext)
        }
    } as? V
    return block.invoke(visitor.lithoTree, v)
}

/**
 * Resolves and casts like execute, but returns null straight away when the attribute is absent or
 * is not a V. The unpack lambda, and any side effect inside it, therefore runs only for a value of
 * the right type. Callers add their own default to the null result with the elvis operator.
 */
private inline fun <reified V, R> unpack(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    unpack: (V) -> R
): R? {
    val v = attrValue?.run {
        if (isFixed) {
            executedValue
        } else {
            execute(visitor.cssContext)
        }
    } as? V ?: return null
    return unpack.invoke(v)
}

/**
 * This variant transforms a matching value with unpack before handing it to block. Absent or
 * mistyped values reach block as null, and unpack is never invoked for them.
 */
private inline fun <reified V> execute(
    attrValue: TDFAttributeValue?,
    visitor: TDFLithoAttributesVisitor,
    unpack: (V) -> Any?,
    block: (TDFLithoTree, Any?) -> Int
): Int {
    val v = attrValue?.run {
        if (isFixed) {
            executedValue
        } else {
            execute(visitor.cssContext)
        }
    } as? V ?: return block.invoke(visitor.lithoTree, null)
    return block.invoke(visitor.lithoTree, unpack(v))
}

/**
 * The Number is narrowed to Float and passed with the whole visitor, not only the tree, to the
 * Float overload.
 */
fun setAlpha(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _alpha ->
        val result = setAlpha(_alpha?.toFloat(), visitor)
        result
    }
}

/**
 * Resolves the transform object first, then resolves each of its five parts separately with
 * unpack. A missing or mistyped part falls back to an identity default: translate 0, scale 1,
 * rotate 0. A part that does resolve registers its property name on the mutable state's component
 * builder before converting; a part that falls back registers nothing. Example: a transform with
 * only scaleX = 2 yields (0, 0, 2, 1, 0), with only ScaleX bound.
 */
fun setTransform(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFTransformValue>(attrValue, visitor) { target, _transform ->
        val lithoBuilder = visitor.lithoTree.lithoBuilder
        // Only the numeric part of the translation length is used; its unit type is not consulted
        // here.
        val translateX = unpack<TDFLengthUnitValue, Float>(_transform?.translateX, visitor) {
            visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "TranslateX")
            it.numValue.toFloat()
        } ?: 0f
        val translateY = unpack<TDFLengthUnitValue, Float>(_transform?.translateY, visitor) {
            visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "TranslateY")
            it.numValue.toFloat()
        } ?: 0f
        val scaleX = unpack<Number, Float>(_transform?.scaleX, visitor) {
            visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "ScaleX")
            it.toFloat()
        } ?: 1f
        val scaleY = unpack<Number, Float>(_transform?.scaleY, visitor) {
            visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "ScaleY")
            it.toFloat()
        } ?: 1f
        // Only values given in degrees are parsed; other rotate units fall back to 0
        val rotate = unpack<String, Float?>(_transform?.rotate, visitor) {
            visitor.mutableState.value.bindComponentBuilder(lithoBuilder, "Rotate")
            // Example: "45deg" loses its last three characters and parses to 45f. "abcdeg" fails
            // toFloatOrNull and yields null, which the elvis below turns into 0f, the same result
            // as a missing rotate.
            if (it.endsWith("deg")) {
                it.substring(0, it.length - 3).toFloatOrNull()
            } else {
                0f
            }
        } ?: 0f
        val result = setTransform(translateX, translateY, scaleX, scaleY, rotate, visitor)
        result
    }
}

/**
 * The upcast to Any? makes the call resolve to an overload that accepts Any?, never back to this
 * TDFAttributeValue? signature.
 */
fun setTransition(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFTransitionValue>(attrValue, visitor) { target, _transition ->
        val result = setTransition(_transition as Any?, visitor)
        result
    }
}

/**
 * attributeExecute applies no type check, so whatever the width evaluates to reaches the tree
 * overload as Any?. The min and max width and height setters below pass their values the same way.
 */
fun setWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _width ->
        val result = setWidth(target, _width)
        result
    }
}

fun setMinWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _minWidth ->
        val result = setMinWidth(target, _minWidth)
        result
    }
}

fun setMaxWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _maxWidth ->
        val result = setMaxWidth(target, _maxWidth)
        result
    }
}

fun setHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _height ->
        val result = setHeight(target, _height)
        result
    }
}

fun setMinHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _minHeight ->
        val result = setMinHeight(target, _minHeight)
        result
    }
}

fun setMaxHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _maxHeight ->
        val result = setMaxHeight(target, _maxHeight)
        result
    }
}

/**
 * The ratio is kept as Float rather than truncated, so a fractional ratio such as 1.5 reaches the
 * tree intact.
 */
fun setAspectRatio(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _aspectRatio ->
        val result = setAspectRatio(target, _aspectRatio?.toFloat())
        result
    }
}

/**
 * Each edge is read from the inset's own executedValue and is not resolved against cssContext.
 * Left and right map to the direction-relative START and END edges, which Yoga swaps in
 * right-to-left layouts. The edge results are discarded. The method returns 1 whenever it runs,
 * even when the insets are absent and all four edges receive null.
 */
fun setMargin(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFInsetsValue>(attrValue, visitor) { target, _insets ->
        setMarginOnEdge(target, _insets?.left?.executedValue, YogaEdge.START)
        setMarginOnEdge(target, _insets?.top?.executedValue, YogaEdge.TOP)
        setMarginOnEdge(target, _insets?.right?.executedValue, YogaEdge.END)
        setMarginOnEdge(target, _insets?.bottom?.executedValue, YogaEdge.BOTTOM)
        val result = 1
        result
    }
}

/**
 * Padding uses the same edge mapping as setMargin, reads each edge's executedValue directly and
 * also returns a fixed 1.
 */
fun setPadding(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFInsetsValue>(attrValue, visitor) { target, _insets ->
        setPaddingOnEdge(target, _insets?.left?.executedValue, YogaEdge.START)
        setPaddingOnEdge(target, _insets?.top?.executedValue, YogaEdge.TOP)
        setPaddingOnEdge(target, _insets?.right?.executedValue, YogaEdge.END)
        setPaddingOnEdge(target, _insets?.bottom?.executedValue, YogaEdge.BOTTOM)
        val result = 1
        result
    }
}

/**
 * Unlike margin and padding, this returns the bottom edge's result; the results for the other
 * three edges are dropped.
 */
fun setPosition(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFInsetsValue>(attrValue, visitor) { target, _insets ->
        setPositionOnEdge(target, _insets?.left?.executedValue, YogaEdge.START)
        setPositionOnEdge(target, _insets?.top?.executedValue, YogaEdge.TOP)
        setPositionOnEdge(target, _insets?.right?.executedValue, YogaEdge.END)
        val result = setPositionOnEdge(target, _insets?.bottom?.executedValue, YogaEdge.BOTTOM)
        result
    }
}

/**
 * List padding uses the absolute LEFT and RIGHT edges instead of START and END, so it does not
 * mirror with layout direction. It returns 1 regardless of the edge results.
 */
fun setListPadding(attrValue: TDFInsetsValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFInsetsValue>(attrValue, visitor) { target, _insets ->
        setListPaddingOnEdge(target, _insets?.left?.executedValue, YogaEdge.LEFT)
        setListPaddingOnEdge(target, _insets?.top?.executedValue, YogaEdge.TOP)
        setListPaddingOnEdge(target, _insets?.right?.executedValue, YogaEdge.RIGHT)
        setListPaddingOnEdge(target, _insets?.bottom?.executedValue, YogaEdge.BOTTOM)
        val result = 1
        result
    }
}

/**
 * The single-edge list padding setters pass their value untyped and return the result of the edge
 * call. Together with setListPadding, all of them write through setListPaddingOnEdge.
 */
fun setListPaddingTop(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _listPaddingTop ->
        val result = setListPaddingOnEdge(target, _listPaddingTop, YogaEdge.TOP)
        result
    }
}

fun setListPaddingRight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _listPaddingRight ->
        val result = setListPaddingOnEdge(target, _listPaddingRight, YogaEdge.RIGHT)
        result
    }
}

fun setListPaddingBottom(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _listPaddingBottom ->
        val result = setListPaddingOnEdge(target, _listPaddingBottom, YogaEdge.BOTTOM)
        result
    }
}

fun setListPaddingLeft(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _listPaddingLeft ->
        val result = setListPaddingOnEdge(target, _listPaddingLeft, YogaEdge.LEFT)
        result
    }
}

/**
 * Enum-like settings arrive as Numbers and are truncated with toInt, so 2.9 would become 2. The
 * other Number-based setters below that take codes use the same conversion.
 */
fun setAlignSelf(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _alignSelf ->
        val result = setAlignSelf(target, _alignSelf?.toInt())
        result
    }
}

/**
 * Content is passed untyped, so a string, number or any other resolved value reaches the overload
 * unchanged.
 */
fun setContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _data ->
        val result = setContent(target, _data)
        result
    }
}

/**
 * The colour object is packed into an Int with toIntColor. Like alpha, it is passed with the whole
 * visitor rather than the tree.
 */
fun setBackgroundColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFColorValue>(attrValue, visitor) { target, _backgroundColor ->
        val result = setBackgroundColor(_backgroundColor?.toIntColor(), visitor)
        result
    }
}

fun setFlexBasis(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _flexBasis ->
        val result = setFlexBasis(target, _flexBasis)
        result
    }
}

/**
 * Flex grow stays a Float, so fractional weights such as 0.5 are preserved.
 */
fun setFlexGrow(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _flexGrow ->
        val result = setFlexGrow(target, _flexGrow?.toFloat())
        result
    }
}

fun setFontFamily(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _fontFamily ->
        val result = setFontFamily(target, _fontFamily)
        result
    }
}

/**
 * Only the numeric part of the font size is kept, truncated toward zero, so 14.8 becomes 14. The
 * unit type is not consulted.
 */
fun setFontSize(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, _fontSize ->
        val result = setFontSize(target, _fontSize?.numValue?.toInt())
        result
    }
}

fun setTextColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFColorValue>(attrValue, visitor) { target, _color ->
        val result = setTextColor(target, _color?.toIntColor())
        result
    }
}

/**
 * Chooses what to pass based on the attribute's declared class, before any resolution happens. A
 * length with a unit is resolved and kept only if it still yields a TDFLengthUnitValue; otherwise
 * the result is null. Any attribute class other than a length or a variable gives null, and
 * setLineHeight is still called with that null.
 */
fun setLineHeight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    val lineHeight: Any? = if (attrValue is TDFLengthUnitValue) {
        // Unitless line heights are passed on as declared, without resolving
        if (attrValue.unitType != TDFLengthUnitType.NUM) {
            unpack<TDFLengthUnitValue, TDFLengthUnitValue>(attrValue, visitor) { it }
        } else {
            attrValue
        }
    } else if (attrValue is TDFVarValue) {
        val value = unpack<TDFLengthUnitValue, TDFLengthUnitValue>(attrValue, visitor) { it }
        val originValue = attrValue.originExecutedValue
        if ((originValue as? TDFLengthUnitValue)?.unitType == TDFLengthUnitType.NUM) {
            originValue
        } else {
            value
        }
    } else {
        null
    }
    return setLineHeight(visitor.lithoTree, lineHeight)
}

fun setFlexDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _flex ->
        val result = setFlexDirection(target, _flex?.toInt())
        result
    }
}

fun setFlexWrap(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _wrap ->
        val result = setFlexWrap(target, _wrap?.toInt())
        result
    }
}

/**
 * Shrink is kept as Float, whereas direction and wrap above are truncated to Int codes.
 */
fun setFlexShrink(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _flex ->
        val result = setFlexShrink(target, _flex?.toFloat())
        result
    }
}

fun setTextAlign(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _textAlign ->
        val result = setTextAlign(target, _textAlign?.toInt())
        result
    }
}

/**
 * Stroke width is truncated to whole units from numValue, in the same way as font size.
 */
fun setTextStrokeWidth(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, _strokeWidth ->
        val result = setTextStrokeWidth(target, _strokeWidth?.numValue?.toInt())
        result
    }
}

fun setTextStrokeColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFColorValue>(attrValue, visitor) { target, _color ->
        val result = setTextStrokeColor(target, _color?.toIntColor())
        result
    }
}

fun setMaxLines(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _maxLines ->
        val result = setMaxLines(target, _maxLines?.toInt())
        result
    }
}

fun setEllipsize(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _ellipsize ->
        val result = setEllipsize(target, _ellipsize?.toInt())
        result
    }
}

/**
 * A resolved value that is not a Boolean, such as the string "true", fails the safe cast and
 * arrives as null.
 */
fun setHtmlText(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, _htmlText ->
        val result = setHtmlText(target, _htmlText)
        result
    }
}

/**
 * The gap's numValue is truncated to Int, and its unit is not consulted.
 */
fun setPageGap(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, _pageGap ->
        val result = setPageGap(target, _pageGap?.numValue?.toInt())
        result
    }
}

/**
 * Overflow becomes a Boolean: code 0 gives true, any other code gives false, and an absent or
 * non-numeric value stays null.
 */
fun setOverflow(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _overflow ->
        val result = setOverflow(target, _overflow?.let { it.toInt() == 0 })
        result
    }
}

fun setJustifyContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _justifyContent ->
        val result = setJustifyContent(target, _justifyContent?.toInt())
        result
    }
}

fun setAlignItems(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _alignItems ->
        val result = setAlignItems(target, _alignItems?.toInt())
        result
    }
}

fun setPositionType(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _positionType ->
        val result = setPositionType(target, _positionType?.toInt())
        result
    }
}

/**
 * The single-side position setters pass untyped values and map right to END and left to START,
 * matching the edge mapping of setPosition.
 */
fun setPositionTop(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _positionTop ->
        val result = setPositionOnEdge(target, _positionTop, YogaEdge.TOP)
        result
    }
}

fun setPositionRight(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _positionRight ->
        val result = setPositionOnEdge(target, _positionRight, YogaEdge.END)
        result
    }
}

fun setPositionBottom(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _positionBottom ->
        val result = setPositionOnEdge(target, _positionBottom, YogaEdge.BOTTOM)
        result
    }
}

fun setPositionLeft(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _positionLeft ->
        val result = setPositionOnEdge(target, _positionLeft, YogaEdge.START)
        result
    }
}

fun setTextDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _textDirection ->
        val result = setTextDirection(target, _textDirection?.toInt())
        result
    }
}

/**
 * As in setTransition, the upcast to Any? keeps the call from resolving back to this function's
 * own signature.
 */
fun setBackground(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFBackgroundImageValue>(attrValue, visitor) { target, _data ->
        val result = setBackground(_data as Any?, visitor)
        result
    }
}

/**
 * Layout direction arrives as a numeric code and is truncated to Int before reaching the tree
 * overload.
 */
fun setViewLayoutDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _data ->
        val result = setViewLayoutDirection(target, _data?.toInt())
        result
    }
}

fun setListLayoutDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _listLayoutDirection ->
        val result = setListLayoutDirection(target, _listLayoutDirection?.toInt())
        result
    }
}

fun setImageShapeType(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _shapeType ->
        val result = setImageShape(target, _shapeType?.toInt())
        result
    }
}

fun setFontStyle(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _fontStyle ->
        val result = setFontStyle(target, _fontStyle?.toInt())
        result
    }
}

fun setAlignContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _alignContent ->
        val result = setAlignContent(target, _alignContent?.toInt())
        result
    }
}

fun setImageTintColor(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFColorValue>(attrValue, visitor) { target, _tintColor ->
        val result = setImageTintColor(target, _tintColor?.toIntColor())
        result
    }
}

fun setScrollAlignItems(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, scrollAlignItems ->
        val result = setScrollAlignItems(target, scrollAlignItems?.toInt())
        result
    }
}

fun setScrollFlexDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, scrollFlexDirection ->
        val result = setScrollFlexDirection(target, scrollFlexDirection?.toInt())
        result
    }
}

fun setScrollJustifyContent(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _scrollJustifyContent ->
        val result = setScrollJustifyContent(target, _scrollJustifyContent?.toInt())
        result
    }
}

fun setScrollLayoutDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _scrollLayoutDirection ->
        val result = setScrollLayoutDirection(target, _scrollLayoutDirection?.toInt())
        result
    }
}

fun setListOrientation(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _listOrientation ->
        val result = setListOrientation(target, _listOrientation?.toInt())
        result
    }
}

/**
 * Span count receives the visitor instead of the tree. The list spacing and cell setters below
 * also pass the visitor.
 */
fun setListSpanCount(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _data ->
        val result = setListSpanCount(visitor, _data?.toInt())
        result
    }
}

fun setEnabled(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, _data ->
        val result = setEnabled(target, _data)
        result
    }
}

fun setInterval(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _data ->
        val result = setInterval(target, _data?.toInt())
        result
    }
}

fun setAriaLabel(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _data ->
        val result = setAriaLabel(target, _data)
        result
    }
}

/**
 * Line and item spacing are passed untyped, so any resolved value, including a length object,
 * reaches the overload.
 */
fun setListLineSpace(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _data ->
        val result = setListLineSpace(visitor, _data)
        result
    }
}

fun setListItemSpace(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _data ->
        val result = setListItemSpace(visitor, _data)
        result
    }
}

/**
 * The image source setters take the image-specific visitor and pass it whole. The resolved value
 * is not type-checked before reaching the URL overload.
 */
fun setImagePlaceHolder(attrValue: TDFAttributeValue?, visitor: TDFLithoImageVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, _data ->
        val result = setImagePlaceHolderUrl(_data, visitor)
        result
    }
}

/**
 * The blur radius is taken from numValue and truncated to Int.
 */
fun setImageTransformBlur(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, _blur ->
        val result = setImageFilter(target, _blur?.numValue?.toInt())
        result
    }
}

fun setViewPagerDirection(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _data ->
        val result = setViewPagerDirection(target, _data?.toInt())
        result
    }
}

fun setViewPagerScrollEnable(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, _data ->
        val result = setViewPagerScrollEnable(target, _data)
        result
    }
}

fun setViewPagerAutoPlay(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, _data ->
        val result = setViewPagerAutoPlay(target, _data)
        result
    }
}

fun setListShowIndicator(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, _data ->
        val result = setListShowIndicator(target, _data)
        result
    }
}

fun setCircular(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, _data ->
        val result = setCircular(target, _data)
        result
    }
}

fun setImageScaleType(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Number>(attrValue, visitor) { target, _data ->
        val result = setImageScaleType(target, _data?.toInt())
        result
    }
}

/**
 * Main length is passed untyped, unlike cross length below, which is converted to an Int first.
 */
fun setCellMainLength(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, cellMainLength ->
        val result = setCellMainLength(visitor, cellMainLength)
        result
    }
}

/**
 * Cross length is converted to a whole number here: AUTO and PERCENT collapse to -1, and other
 * units are rounded by adding 0.5 and truncating. Example: 12.4 gives 12 and 12.5 gives 13.
 * Truncation moves toward zero, so -2.7 gives -2. The inner val shadows the lambda parameter of
 * the same name, so the Int, not the length object, reaches setCellCrossLength.
 */
fun setCellCrossLength(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, cellCrossLength ->
        val cellCrossLength = if (cellCrossLength != null) {
            if (cellCrossLength.unitType == TDFLengthUnitType.AUTO ||
                cellCrossLength.unitType == TDFLengthUnitType.PERCENT) {
                -1
            } else {
                (cellCrossLength.numValue.toFloat() + 0.5f).toInt()
            }
        } else {
            // An absent or non-length input passes null rather than -1, which keeps it distinct
            // from AUTO and PERCENT.
            null
        }
        val result = setCellCrossLength(visitor, cellCrossLength)
        result
    }
}

/**
 * Optional and line-break flags must resolve to a Boolean; anything else reaches the visitor
 * overload as null.
 */
fun setCellOptional(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, cellOptional ->
        val result = setCellOptional(visitor, cellOptional)
        result
    }
}

fun setCellLineBreak(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<Boolean>(attrValue, visitor) { target, cellLineBreak ->
        val result = setCellLineBreak(visitor, cellLineBreak)
        result
    }
}

fun setImageSrc(attrValue: TDFAttributeValue?, visitor: TDFLithoImageVisitor): Int {
    return attributeExecute(attrValue, visitor) { target, src ->
        val result = setImageUrl(src, visitor)
        result
    }
}

/**
 * Tile spacing values keep only the truncated numValue of the length.
 */
fun setTileItemSpace(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, _data ->
        val result = setTileItemSpace(target, _data?.numValue?.toInt())
        result
    }
}

fun setTileLineError(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, _data ->
        val result = setTileLineError(target, _data?.numValue?.toInt())
        result
    }
}

/**
 * Both neighbour margins are truncated to Int from numValue, and their units are ignored.
 */
fun setPreMargin(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, preMargin ->
        val result = setPreMargin(target, preMargin?.numValue?.toInt())
        result
    }
}

fun setNextMargin(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, nextMargin ->
        val result = setNextMargin(target, nextMargin?.numValue?.toInt())
        result
    }
}

/**
 * The focus point keeps its fractional part, because numValue is converted to Float rather than
 * truncated.
 */
fun setImageTransformFocusCenterY(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, point ->
        val result = setImageFocusPointY(target, point?.numValue?.toFloat())
        result
    }
}

fun setImageTransformFocusCenterX(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor): Int {
    return execute<TDFLengthUnitValue>(attrValue, visitor) { target, point ->
        val result = setImageFocusPointX(target, point?.numValue?.toFloat())
        result
    }
}

/**
 * Applies a shadow only when the visitor's exact runtime class is TDFLithoViewVisitor; a subclass
 * fails the class comparison and the method returns 0. It also returns 0 without touching any
 * state when the builder has no context, when the attribute is missing or is not a shadow value,
 * or when createShadowData yields null. Otherwise the result is 1.
 */
fun handleShadow(attrValue: TDFAttributeValue?, visitor: TDFLithoAttributesVisitor, borderRadius: FloatArray?): Int {
    if (visitor::class.java != TDFLithoViewVisitor::class.java) {
        return 0
    }
    val lithoTree = visitor.lithoTree
    val context = lithoTree.lithoBuilder.context ?: return 0
    return execute<TDFShadowAttributeValue>(attrValue, visitor) { target, shadowAttribute ->
        val shadowData = shadowAttribute?.let { TDFShadowUtils.createShadowData(borderRadius, it) }
            ?: return@execute 0

        // The Shadow binding is recorded only after shadow data exists, so a rejected attribute
        // leaves no binding behind.
        visitor.mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "Shadow")
        // An outer shadow is not added to the tree here. It is stored as a drawable on the mutable
        // state, replacing any drawable set earlier.
        if (!shadowData.inset) {
            // With rounded corners present, the builder stops clipping to its outline and its
            // outline provider is cleared before the drawable is stored.
            if (borderRadius != null) {
                lithoTree.lithoBuilder
                    .clipToOutline(false)
                    .outlineProvider(null)
            }
            visitor.mutableState.value.shadow = TDFShadowDrawable().apply {
                this.shadowData = shadowData
            }
        } else {
            // An inset shadow becomes a separate component. It is sized to 100% in both dimensions
            // and absolutely positioned, so it covers the host's whole box without taking part in
            // flex flow. It is attached to the builder through ViewFlatterHelper.
            val shadowBuilder = TDFInsetShadow.create(context).shadowData(shadowData)
            shadowBuilder
                .widthPercent(100f)
                .heightPercent(100f)
                .positionType(YogaPositionType.ABSOLUTE)
            ViewFlatterHelper.addInsetShadow(lithoTree.lithoBuilder, shadowBuilder)
        }
        1
    }
}
