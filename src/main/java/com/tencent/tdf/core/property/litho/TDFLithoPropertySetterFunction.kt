/*
 * Applies parsed CSS attribute values to the Litho component builder held by a TDFLithoTree, or to
 * the visitor's TDFLithoMutableStates. Each setter narrows the untyped value with a safe cast and
 * falls back to the attribute's initValue from TDFAttributeTypes, or returns early with 0 when it
 * has no usable value. It then calls the matching builder method, often after a hard cast to a
 * specific VL builder. Guarded setters check builderIsInitialized and the builder type before
 * casting; the rest throw ClassCastException on an unexpected builder. The parse helpers at the
 * end turn integer codes into Yoga, Litho and Android enums, and unknown or null codes fall to a
 * default.
 */
package com.tencent.tdf.core.property.litho

import android.text.TextUtils
import com.facebook.litho.widget.TextAlignment
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaDirection
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaFlexDirection
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.facebook.yoga.YogaWrap
import com.tencent.tdf.core.animation.litho.TDFLithoMutableStates
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.image.TDFLithoImageVisitor
import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.node.view.ITDFViewRenderDelegate
import com.tencent.tdf.core.node.view.TDFLithoViewVisitor
import com.tencent.tdf.core.transition.CssTransitionUtil
import com.tencent.tdf.css.compiled.attributes.TDFGradient
import com.tencent.tdf.css.value.TDFBackgroundImageValue
import com.tencent.tdf.css.value.TDFFractionValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.vectorlayout.core.url.VLImageUrl
import com.tencent.vectorlayout.css.attri.data.VLImageData
import com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers
import com.tencent.vectorlayout.vlcomponent.common.AsyncDrawable
import com.tencent.vectorlayout.vlcomponent.image.VLImage
import com.tencent.vectorlayout.vlcomponent.layout.VLView
import com.tencent.vectorlayout.vlcomponent.layout.ViewFlatterHelper
import com.tencent.vectorlayout.vlcomponent.list.VLList
import com.tencent.vectorlayout.vlcomponent.scrollview.VLScroll
import com.tencent.vectorlayout.vlcomponent.text.VLText
import com.tencent.vectorlayout.vlcomponent.tileview.VLTileCell
import com.tencent.vectorlayout.vlcomponent.tileview.VLTileView
import com.tencent.vectorlayout.vlcomponent.utils.FontUtils
import com.tencent.vectorlayout.vlcomponent.viewpager.VLViewPager
import com.tencent.qqlive.recycler.layout.section.flow.impl.Fraction
import com.tencent.vectorlayout.vnutil.tool.DrawableUtils
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager

/**
 * A non-Int value reaches parseYogaAlignContent as null, so the builder is reset to FLEX_START
 * rather than left unchanged; the write goes through ViewFlatterHelper instead of the builder's
 * own method.
 */
fun setAlignContent(uiTree: TDFLithoTree, value: Any?): Int {
    ViewFlatterHelper.setAlignContent(uiTree.lithoBuilder, parseYogaAlignContent(value as? Int))
    return 1
}

/**
 * Missing or non-Int values become STRETCH through parseYogaAlignItems, the default for this
 * attribute.
 */
fun setAlignItems(uiTree: TDFLithoTree, value: Any?): Int {
    ViewFlatterHelper.setAlignItems(uiTree.lithoBuilder, parseYogaAlignItems(value as? Int))
    return 1
}

/**
 * Unlike align-content and align-items, this is written straight onto the builder; a null code
 * gives AUTO.
 */
fun setAlignSelf(uiTree: TDFLithoTree, value: Any?): Int {
    uiTree.lithoBuilder.alignSelf(parseYogaAlignSelf(value as? Int))
    return 1
}

/**
 * Accepts any Number (Int, Double, Float) and narrows it to Float. The new alpha is posted to the
 * main thread with runInMain, so the state can change after this function has returned; the
 * builder is not touched.
 */
fun setAlpha(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    val alpha = (value as? Number)?.toFloat() ?: (TDFAttributeTypes.ALPHA.initValue as Number).toFloat()
    return (visitor.mutableState.value as TDFLithoMutableStates).run {
        VLThreadManager.getInstance().runInMain {
            this.alpha = alpha
        }
        // This 0 is the value of run and therefore the function result; it does not wait for the
        // posted assignment.
        return@run 0
    }
}

/**
 * A non-String value returns 0 before contentDescription is called, so any description already on
 * the builder stays.
 */
fun setAriaLabel(uiTree: TDFLithoTree, value: Any?): Int {
    uiTree.lithoBuilder.contentDescription(value as? String ?: return 0)
    return 1
}

/**
 * Only a Float above zero is kept; zero, negatives and boxed Int or Double values fail the cast or
 * the check and use the ASPECT_RATIO initValue. For example 1.5f is applied as is, but 0f and the
 * Int 2 both fall back.
 */
fun setAspectRatio(uiTree: TDFLithoTree, value: Any?): Int {
    uiTree.lithoBuilder.aspectRatio(
        (value as? Float)?.takeIf { it > 0 }
            ?: TDFAttributeTypes.ASPECT_RATIO.initValue as Float)
    return 1
}

/**
 * Draws a gradient only when degree is set and there are at least two colors; otherwise the
 * builder's background stays as it was.
 */
private fun setGradientBackground(visitor: TDFLithoAttributesVisitor, gradient: TDFGradient) {
    gradient.run {
        if (degree != null && colors != null && colors!!.size >= 2) {
            // Kotlin's % keeps the sign of the dividend, so negative angles need the correction
            // below: -90 % 360 is -90, then +360 gives 270; 450 becomes 90. The result is always
            // within 0 to 359.
            var _degree = degree!! % 360
            if (_degree < 0) {
                _degree += 360
            }
            visitor.lithoTree.lithoBuilder.background(
                DrawableUtils.createGradientDrawable(
                    _degree,
                    colors!!.size.run {
                        // The counter advances once per slot, so the IntArray receives the colors
                        // in list order, each turned into an int color by toIntColor.
                        var index = 0
                        IntArray(this) { colors!![index++].toIntColor() }
                    }
                )
            )
        }
    }

}

/**
 * A gradient wins over a src URL when both are set; a value that is not a TDFBackgroundImageValue,
 * or has neither part, changes nothing. The URL path casts the visitor to TDFLithoViewVisitor, so
 * it throws for other visitor types. Every path returns 0.
 */
fun setBackground(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    (value as? TDFBackgroundImageValue)?.run {
        if (gradient != null) {
            setGradientBackground(visitor, gradient!!)
        } else if (src != null) {
            setUrlBackground(visitor as TDFLithoViewVisitor, src!!)
        }
    }
    return 0
}

fun setBackgroundColor(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    // A non-Int color falls back to the BACKGROUND_COLOR initValue; the write, like alpha, is
    // posted to the main thread and only touches the mutable state.
    val color = ((value as? Int) ?: (TDFAttributeTypes.BACKGROUND_COLOR.initValue as Number).toInt())
    (visitor.mutableState.value as TDFLithoMutableStates).run {
        VLThreadManager.getInstance().runInMain {
            backgroundColor = color
        }
    }
    return 0
}

/**
 * A missing value becomes -1 before reaching crossLength. builderIsInitialized is checked first,
 * so lithoBuilder is read only once the tree reports it ready; on a missing or non-tile-cell
 * builder nothing is written and 0 is returned.
 */
fun setCellCrossLength(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val length = (value as? Int) ?: -1
    return visitor.lithoTree.run {
        if (builderIsInitialized() && lithoBuilder is VLTileCell.Builder) {
            1.also {
                (lithoBuilder as VLTileCell.Builder).crossLength(length)
            }
        } else {
            0
        }
    }
}

/**
 * Same guard as setCellCrossLength; a non-Boolean value uses the LINE_BREAK initValue.
 */
fun setCellLineBreak(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val lineBreak = (value as? Boolean) ?: (TDFAttributeTypes.LINE_BREAK.initValue as Boolean)
    return visitor.lithoTree.run {
        if (builderIsInitialized() && lithoBuilder is VLTileCell.Builder) {
            1.also {
                (lithoBuilder as VLTileCell.Builder).lineBreak(lineBreak)
            }
        } else {
            0
        }
    }
}

/**
 * Takes the fraction parts from a TDFFractionValue, or from the MAIN_LENGTH initValue Fraction
 * when the value is something else. Unlike the other cell setters there is no builder check;
 * ViewFlatterHelper receives whatever builder the tree holds, and 1 is always returned.
 */
fun setCellMainLength(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    var mainLength = value as? TDFFractionValue
    val mainLengthPair = mainLength?.run { numerator to denominator }
        ?: with(TDFAttributeTypes.MAIN_LENGTH.initValue as Fraction) {
            numerator to denominator
        }

    // Both parts go through toInt so Fraction.valueOf receives Ints whatever numeric type the
    // source fraction uses.
    val (numerator, denominator) = mainLengthPair.run { first.toInt() to second.toInt() }

    ViewFlatterHelper.setMainLength(visitor.lithoTree.lithoBuilder, Fraction.valueOf(numerator, denominator))

    return 1
}

/**
 * Same guard and return codes as the other tile-cell setters; the default comes from the OPTIONAL
 * initValue.
 */
fun setCellOptional(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    val optional = (value as? Boolean) ?: (TDFAttributeTypes.OPTIONAL.initValue as Boolean)
    return visitor.lithoTree.run {
        if (builderIsInitialized() && lithoBuilder is VLTileCell.Builder) {
            1.also {
                (lithoBuilder as VLTileCell.Builder).optional(optional)
            }
        } else {
            0
        }
    }
}

/**
 * Hard cast: calling this on a tree whose builder is not a VLViewPager.Builder throws
 * ClassCastException.
 */
fun setCircular(uiTree: TDFLithoTree, value: Any?): Int {
    val circular = (value as? Boolean) ?: (TDFAttributeTypes.CIRCULAR.initValue as Boolean)

    (uiTree.lithoBuilder as VLViewPager.Builder).circular(circular)
    return 1
}

/**
 * A String is used directly, any other non-null value goes through toString (the Int 42 becomes
 * "42"), and null clears the text to an empty string.
 */
fun setContent(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).text((value as? String) ?: value?.toString() ?: "")
    return 1
}

/**
 * A non-Int code becomes START through parseTruncateAt.
 */
fun setEllipsize(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).ellipsize(parseTruncateAt(value as? Int))
    return 1
}

/**
 * A non-Boolean value returns 0 before enabled is called, leaving the previous state on the
 * builder.
 */
fun setEnabled(uiTree: TDFLithoTree, value: Any?): Int {
    uiTree.lithoBuilder.enabled(value as? Boolean ?: return 0)
    return 1
}

/**
 * Dispatches on the length unit: PERCENT and DP pass a Float, PX truncates with toInt (12.7px
 * becomes 12). Any other unit type writes nothing but still returns 1. setHeight, setWidth and the
 * min/max size setters follow this same pattern.
 */
fun setFlexBasis(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: TDFAttributeTypes.FLEX_BASIS.initValue as TDFLengthUnitValue).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.flexBasisPercent(numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.flexBasisPx(numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.flexBasisDip(numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

fun setFlexDirection(uiTree: TDFLithoTree, value: Any?): Int {
    ViewFlatterHelper.setFlexDirection(uiTree.lithoBuilder, parseYogaFlexDirection(value as? Int))
    return 1
}

/**
 * Any Number is accepted, so an Int 2 becomes 2.0f; a missing value uses the FLEX_GROW initValue.
 */
fun setFlexGrow(uiTree: TDFLithoTree, value: Any?): Int {
    uiTree.lithoBuilder.flexGrow((value as? Number)?.toFloat() ?: (TDFAttributeTypes.FLEX_GROW.initValue as Number).toFloat())
    return 1
}

fun setFlexShrink(uiTree: TDFLithoTree, value: Any?): Int {
    uiTree.lithoBuilder.flexShrink((value as? Number)?.toFloat() ?: (TDFAttributeTypes.FLEX_SHRINK.initValue as Number).toFloat())
    return 1
}

fun setFlexWrap(uiTree: TDFLithoTree, value: Any?): Int {
    // Non-Int codes become NO_WRAP via parseYogaWrap.
    ViewFlatterHelper.setWrap(uiTree.lithoBuilder, parseYogaWrap(value as? Int))
    return 1
}

/**
 * A family name is resolved to a Typeface by FontUtils; non-String values use the FONT_FAMILY
 * initValue name.
 */
fun setFontFamily(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).typeface(
        FontUtils.getTypefaceByFamilyName(
            (value as? String) ?: (TDFAttributeTypes.FONT_FAMILY.initValue as String)
        )
    )
    return 1
}

/**
 * Only an Int is taken as a font size, and it is read as pixels. Any other value, including a
 * Float or a TDFLengthUnitValue, resets the size to the FONT_SIZE initValue's number read as dip,
 * without looking at that value's unit type.
 */
fun setFontSize(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).run {
        if (value is Int) textSizePx(value)
        else textSizeDip((TDFAttributeTypes.FONT_SIZE.initValue as TDFLengthUnitValue).numValue.toFloat())
    }
    return 1
}

/**
 * The int code is handed to textStyle as is; no mapping is done here.
 */
fun setFontStyle(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).textStyle(
        ((value as? Int) ?: TDFAttributeTypes.FONT_STYLE.initValue as Number).toInt()
    )
    return 1
}

fun setHeight(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: TDFAttributeTypes.HEIGHT.initValue as TDFLengthUnitValue).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.heightPercent(numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.heightPx(numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.heightDip(numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

fun setHtmlText(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).htmlText(
        (value as? Boolean) ?: (TDFAttributeTypes.HTML_TEXT.initValue as Boolean)
    )
    return 1
}

/**
 * An Int value is used as the blur radius; other types use the FILTER initValue.
 */
fun setImageFilter(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLImage.Builder).blurRadius(
        ((value as? Int) ?: TDFAttributeTypes.FILTER.initValue as Number).toInt()
    )
    return 1
}

/**
 * Any Number is narrowed to Float; focusPointY below works the same way.
 */
fun setImageFocusPointX(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLImage.Builder).focusPointX(
        (value as? Number)?.toFloat() ?: (TDFAttributeTypes.FOCUS_POINT_X.initValue as Number).toFloat()
    )
    return 1
}

fun setImageFocusPointY(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLImage.Builder).focusPointY(
        (value as? Number)?.toFloat() ?: (TDFAttributeTypes.FOCUS_POINT_Y.initValue as Number).toFloat()
    )
    return 1
}

/**
 * The URL is resolved through getAbsoluteImageUrl before the builder check, so resolution runs
 * even when the result is discarded and 0 is returned. A non-String value resolves the
 * PLACE_HOLDER initValue instead.
 */
fun setImagePlaceHolderUrl(value: Any?, visitor: TDFLithoImageVisitor): Int {
    val url = visitor.getAbsoluteImageUrl(
        (value as? String) ?: TDFAttributeTypes.PLACE_HOLDER.initValue as String
    )
    return visitor.lithoTree.run {
        if (builderIsInitialized() && lithoBuilder is VLImage.Builder) {
            1.also {
                (lithoBuilder as VLImage.Builder).placeholderImageUrl(url)
            }
        } else {
            0
        }
    }
}

/**
 * The mode code is passed as a raw int to scaleTypeInt; the same holds for shapeInt and tintColor
 * below.
 */
fun setImageScaleType(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLImage.Builder).scaleTypeInt(
        ((value as? Int) ?: TDFAttributeTypes.MODE.initValue as Number).toInt()
    )
    return 1
}

fun setImageShape(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLImage.Builder).shapeInt(
        ((value as? Int) ?: TDFAttributeTypes.SHAPE.initValue as Number).toInt()
    )
    return 1
}

fun setImageTintColor(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLImage.Builder).tintColor(
        ((value as? Int) ?: TDFAttributeTypes.TINT_COLOR.initValue as Number).toInt()
    )
    return 1
}

/**
 * Same flow as setImagePlaceHolderUrl: resolve the URL first, then write it only onto an
 * initialized VLImage.Builder, returning 0 otherwise.
 */
fun setImageUrl(value: Any?, visitor: TDFLithoImageVisitor): Int {
    val url = visitor.getAbsoluteImageUrl(
        (value as? String) ?: TDFAttributeTypes.SRC.initValue as String
    )
    return visitor.lithoTree.run {
        if (builderIsInitialized() && lithoBuilder is VLImage.Builder) {
            1.also {
                (lithoBuilder as VLImage.Builder).imgUrl(url)
            }
        } else {
            0
        }
    }
}

fun setInterval(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLViewPager.Builder).interval(
        ((value as? Int) ?: TDFAttributeTypes.INTERVAL.initValue as Number).toInt()
    )
    return 1
}

fun setJustifyContent(uiTree: TDFLithoTree, value: Any?): Int {
    ViewFlatterHelper.setJustifyContent(uiTree.lithoBuilder, parseYogaJustify(value as? Int))
    return 1
}

/**
 * A value that is not a TDFLengthUnitValue returns 0. PERCENT is divided by 100 into a multiplier
 * (150% gives 1.5), NUM is used as the multiplier directly, and PX passes a Float without
 * truncation. DP and other units are ignored but still return 1.
 */
fun setLineHeight(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: return 0).run {
        with(uiTree.lithoBuilder as VLText.Builder) {
            when (unitType) {
                TDFLengthUnitType.PERCENT -> lineHeightMultiplier(numValue.toFloat() / 100)
                TDFLengthUnitType.PX -> lineHeightPx(numValue.toFloat())
                TDFLengthUnitType.NUM -> lineHeightMultiplier(numValue.toFloat())
                else -> {}
            }
        }
    }
    return 1
}

/**
 * A missing value is replaced by TDFLengthUnitValue.AUTO and goes through the same dispatch, where
 * only PX and DP change the builder. The return inside run leaves the whole function with the
 * inner result.
 */
fun setListItemSpace(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    (value as? TDFLengthUnitValue ?: TDFLengthUnitValue.AUTO).run {
        return visitor.lithoTree.run {
            if (builderIsInitialized() && lithoBuilder is VLList.Builder) {
                1.also {
                    with(lithoBuilder as VLList.Builder) {
                        when (unitType) {
                            TDFLengthUnitType.PX -> itemSpacePx(numValue.toInt())
                            TDFLengthUnitType.DP -> itemSpaceDip(numValue.toFloat())
                            else -> {}
                        }
                    }
                }
            } else {
                0
            }
        }
    }
}

fun setListLayoutDirection(uiTree: TDFLithoTree, value: Any?): Int {
    // Writes the generic layoutDirection of whatever builder the tree holds; codes map through
    // parseLayoutDirection.
    uiTree.lithoBuilder.layoutDirection(parseLayoutDirection(value as? Int))
    return 1
}

/**
 * Same guard, fallback and unit handling as setListItemSpace, writing line space instead.
 */
fun setListLineSpace(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    (value as? TDFLengthUnitValue ?: TDFLengthUnitValue.AUTO).run {
        return visitor.lithoTree.run {
            if (builderIsInitialized() && lithoBuilder is VLList.Builder) {
                1.also {
                    with(lithoBuilder as VLList.Builder) {
                        when (unitType) {
                            TDFLengthUnitType.PX -> lineSpacePx(numValue.toInt())
                            TDFLengthUnitType.DP -> lineSpaceDip(numValue.toFloat())
                            else -> {}
                        }
                    }
                }
            } else {
                0
            }
        }
    }
}

/**
 * ROW and ROW_REVERSE give orientation 0; every other direction, including the COLUMN default for
 * null, gives 1. For example code 3 maps to ROW_REVERSE and so to 0.
 */
fun setListOrientation(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLList.Builder).run {
        when (parseYogaFlexDirection(value as? Int)) {
            YogaFlexDirection.ROW, YogaFlexDirection.ROW_REVERSE -> orientation(0)
            else -> orientation(1)
        }
    }
    return 1
}

/**
 * The four single sides use the builder's dedicated per-side methods; any other edge (ALL,
 * HORIZONTAL, START and so on) goes to the generic paddingPx. The returned builder is not used by
 * the caller.
 */
private fun setListPaddingPX(lithoBuilder: VLList.Builder, padding: Int, edge: YogaEdge): VLList.Builder {
    return when (edge) {
        YogaEdge.LEFT -> lithoBuilder.leftPaddingPx(padding)
        YogaEdge.TOP -> lithoBuilder.topPaddingPx(padding)
        YogaEdge.RIGHT -> lithoBuilder.rightPaddingPx(padding)
        YogaEdge.BOTTOM -> lithoBuilder.bottomPaddingPx(padding)
        else -> lithoBuilder.paddingPx(edge, padding)
    }
}

/**
 * DP counterpart of setListPaddingPX with the same edge split.
 */
private fun setListPaddingDP(lithoBuilder: VLList.Builder, paddingDP: Float, edge: YogaEdge): VLList.Builder {
    return when (edge) {
        YogaEdge.LEFT -> lithoBuilder.leftPaddingDip(paddingDP)
        YogaEdge.TOP -> lithoBuilder.topPaddingDip(paddingDP)
        YogaEdge.RIGHT -> lithoBuilder.rightPaddingDip(paddingDP)
        YogaEdge.BOTTOM -> lithoBuilder.bottomPaddingDip(paddingDP)
        else -> lithoBuilder.paddingDip(edge, paddingDP)
    }
}

/**
 * PERCENT uses paddingPercent, PX and DP go through the helpers, and every other unit, including
 * whatever the AUTO fallback carries, is treated as pixels with numValue truncated by toInt.
 */
fun setListPaddingOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    (value as? TDFLengthUnitValue ?: TDFLengthUnitValue.AUTO).run {
        (uiTree.lithoBuilder as VLList.Builder).run {
            when (unitType) {
                TDFLengthUnitType.PERCENT -> paddingPercent(edge, numValue.toFloat())
                TDFLengthUnitType.PX -> setListPaddingPX(this, numValue.toInt(), edge)
                TDFLengthUnitType.DP -> setListPaddingDP(this, numValue.toFloat(), edge)
                else -> setListPaddingPX(this, numValue.toInt(), edge)
            }
        }
    }
    return 1
}

fun setListPadding(uiTree: TDFLithoTree, value: Any?): Int {
    // YogaEdge.ALL is not one of the four single sides, so it reaches the generic paddingPx or
    // paddingDip branch in the helpers.
    return setListPaddingOnEdge(uiTree, value, YogaEdge.ALL)
}

/**
 * Shows or hides the scrollbar on a VLScroll.Builder; a non-Boolean value uses the SHOW_INDICATOR
 * initValue.
 */
fun setListShowIndicator(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLScroll.Builder).scrollbarEnabled(
        (value as? Boolean) ?: (TDFAttributeTypes.SHOW_INDICATOR.initValue as Boolean)
    )
    return 1
}

/**
 * Same guard as the other list setters; a non-Int value uses the SPAN_COUNT initValue.
 */
fun setListSpanCount(visitor: TDFLithoAttributesVisitor, value: Any?): Int {
    return visitor.lithoTree.run {
        if (builderIsInitialized() && lithoBuilder is VLList.Builder) {
            1.also {
                with(lithoBuilder as VLList.Builder) {
                    spanCount(((value as? Int) ?: (TDFAttributeTypes.SPAN_COUNT.initValue as Number).toInt()))
                }
                // it is the 1 that also received, so the run lambda, and therefore the function,
                // yields 1.
                return@run it
            }
        } else return@run 0
    }
}

/**
 * A non-length value returns 0 and leaves the margin unchanged. DP and NUM are both applied as
 * dip, AUTO maps to marginAuto, and any other unit writes nothing but returns 1.
 */
fun setMarginOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    (value as? TDFLengthUnitValue ?: return 0).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.marginPercent(edge, numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.marginPx(edge, numValue.toInt())
            TDFLengthUnitType.DP, TDFLengthUnitType.NUM -> uiTree.lithoBuilder.marginDip(edge, numValue.toFloat())
            TDFLengthUnitType.AUTO -> uiTree.lithoBuilder.marginAuto(edge)
            else -> {}
        }
    }
    return 1
}

fun setMaxHeight(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MAX_HEIGHT.initValue as TDFLengthUnitValue).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.maxHeightPercent(numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.maxHeightPx(numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.maxHeightDip(numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

/**
 * 0 means no line limit and becomes Integer.MAX_VALUE; any negative becomes a single line;
 * positive counts pass through. For example -3 gives 1 and 0 gives 2147483647.
 */
fun setMaxLines(uiTree: TDFLithoTree, value: Any?): Int {
    var maxLines = (value as? Int) ?: (TDFAttributeTypes.MAX_LINES.initValue as Number).toInt()
    maxLines = when {
        maxLines == 0 -> Integer.MAX_VALUE
        maxLines < 0 -> 1
        else -> maxLines
    }
    (uiTree.lithoBuilder as VLText.Builder).maxLines(maxLines)
    return 1
}

fun setMaxWidth(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MAX_WIDTH.initValue as TDFLengthUnitValue).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.maxWidthPercent(numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.maxWidthPx(numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.maxWidthDip(numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

fun setMinHeight(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MIN_HEIGHT.initValue as TDFLengthUnitValue).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.minHeightPercent(numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.minHeightPx(numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.minHeightDip(numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

fun setMinWidth(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: TDFAttributeTypes.MIN_WIDTH.initValue as TDFLengthUnitValue).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.minWidthPercent(numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.minWidthPx(numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.minWidthDip(numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

fun setNextMargin(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLViewPager.Builder).nextMargin(
        ((value as? Int) ?: TDFAttributeTypes.NEXT_MARGIN.initValue as Number).toInt()
    )
    return 1
}

/**
 * The flag is inverted: true turns clipChildren off and false turns it on. A non-Boolean value
 * returns 0 without touching clipping.
 */
fun setOverflow(uiTree: TDFLithoTree, value: Any?): Int {
    uiTree.lithoBuilder.clipChildren(!(value as? Boolean? ?: return 0))
    return 1
}

/**
 * Same rules as setMarginOnEdge except that there is no AUTO branch; an AUTO value writes nothing.
 */
fun setPaddingOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    ((value as? TDFLengthUnitValue) ?: return 0).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.paddingPercent(edge, numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.paddingPx(edge, numValue.toInt())
            TDFLengthUnitType.DP, TDFLengthUnitType.NUM -> uiTree.lithoBuilder.paddingDip(edge, numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

fun setPageGap(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLViewPager.Builder).pageGap(((value as? Int) ?: TDFAttributeTypes.PAGE_GAP.initValue as Number).toInt())
    return 1
}

/**
 * A missing value becomes TDFLengthUnitValue.AUTO rather than an early return; only PERCENT, PX
 * and DP write a position, and 1 is returned in every case.
 */
fun setPositionOnEdge(uiTree: TDFLithoTree, value: Any?, edge: YogaEdge): Int {
    (value as? TDFLengthUnitValue ?: TDFLengthUnitValue.AUTO).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.positionPercent(edge, numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.positionPx(edge, numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.positionDip(edge, numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

fun setPositionType(uiTree: TDFLithoTree, value: Any?): Int {
    // Non-Int codes become RELATIVE via parseYogaPositionType.
    uiTree.lithoBuilder.positionType(parseYogaPositionType(value as? Int))
    return 1
}

fun setPreMargin(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLViewPager.Builder).previousMargin(
        ((value as? Int) ?: TDFAttributeTypes.PREVIOUS_MARGIN.initValue as Number).toInt()
    )
    return 1
}

/**
 * The scroll setters pass the same parsed Yoga enums as the view setters, but onto the
 * VLScroll.Builder's own methods instead of the generic builder.
 */
fun setScrollAlignItems(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLScroll.Builder).yogaAlign(parseYogaAlignItems(value as? Int))
    return 1
}

fun setScrollFlexDirection(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLScroll.Builder).flexDirection(parseYogaFlexDirection(value as? Int))
    return 1
}

fun setScrollJustifyContent(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLScroll.Builder).yogaJustify(parseYogaJustify(value as? Int))
    return 0
}

fun setScrollLayoutDirection(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLScroll.Builder).direction(parseLayoutDirection(value as? Int))
    return 1
}

/**
 * Every call also forces vertical gravity to CENTER, so text alignment and vertical centering
 * always change together.
 */
fun setTextAlign(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).run {
        textAlignment(parseTextAlign(((value as? Int) ?: TDFAttributeTypes.TEXT_ALIGN.initValue as Number).toInt()))
        verticalGravity(VerticalGravity.CENTER)
    }
    return 1
}

fun setTextColor(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).textColor(
        ((value as? Int)
            ?: TDFAttributeTypes.TEXT_COLOR.initValue as Number).toInt()
    )
    return 1
}

/**
 * rtl is true only for code 2; code 0 (INHERIT), 1 and any unknown or null code give false.
 */
fun setTextDirection(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).rtl(parseLayoutDirection(value as? Int) == YogaDirection.RTL)
    return 1
}

fun setTextStrokeColor(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).strokeColor(
        ((value as? Int) ?: TDFAttributeTypes.TEXT_STROKE_COLOR.initValue as Number).toInt()
    )
    return 1
}

fun setTextStrokeWidth(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLText.Builder).strokeWidth(
        ((value as? Int) ?: TDFAttributeTypes.TEXT_STROKE_WIDTH.initValue as Number).toInt()
    )
    return 1
}

/**
 * Tile view spacing values are plain Ints here; the next setter handles line error the same way.
 */
fun setTileItemSpace(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLTileView.Builder).itemSpace(
        ((value as? Int) ?: TDFAttributeTypes.ITEM_SPACE.initValue as Number).toInt()
    )
    return 1
}

fun setTileLineError(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLTileView.Builder).lineError(
        ((value as? Int) ?: TDFAttributeTypes.LINE_ERROR.initValue as Number).toInt()
    )
    return 1
}

/**
 * Each null component resets to its identity value: translations and rotation to 0, scales to 1.
 * All five are assigned in one block posted to the main thread, and 0 is returned without touching
 * the builder.
 */
fun setTransform(
    translateX: Float?, translateY: Float?, scaleX: Float?, scaleY: Float?, rotate: Float?,
    visitor: TDFLithoAttributesVisitor
): Int {
    (visitor.mutableState.value as TDFLithoMutableStates).run {
        VLThreadManager.getInstance().runInMain {
            this.translationX = translateX ?: 0.0f
            this.translationY = translateY ?: 0.0f
            this.scaleX = scaleX ?: 1.0f
            this.scaleY = scaleY ?: 1.0f
            this.rotation = rotate ?: 0.0f
        }
    }
    return 0
}

/**
 * CssTransitionUtil.parse receives null when the value is not a TDFTransitionValue; a null result
 * makes the function return 0. Only VLView, VLText and VLImage builders receive the description;
 * other builder types get nothing, yet 1 is returned.
 */
fun setTransition(value: Any?, visitor: TDFLithoAttributesVisitor): Int {
    return CssTransitionUtil.parse(value as? TDFTransitionValue)?.let {
        with(visitor.lithoTree.lithoBuilder) {
            when (this) {
                is VLView.Builder -> transitionDesc(it)
                is VLText.Builder -> transitionDesc(it)
                is VLImage.Builder -> transitionDesc(it)
                else -> {

                }
            }
        }
        // This return leaves the whole function from inside let, so the elvis 0 below applies only
        // when parse returned null.
        return 1
    } ?: 0
}

/**
 * Asks the render delegate, when it is an ITDFViewRenderDelegate, for a matched image path and
 * density; otherwise the original path and density 1 are used.
 */
private fun setUrlBackground(visitor: TDFLithoViewVisitor, originPath: String) {
    var imageData: VLImageData? = null
    val render: ITDFRenderDelegate? = visitor.lithoTree.lithoRender.delegate
    val info: VLImageUrl.MatchImageInfo? =
        (render as? ITDFViewRenderDelegate)?.getMatchImageInfo(originPath)
    val matchPath = info?.matchPath ?: originPath
    val matchDensity = info?.matchDensity ?: 1
    // context is asserted non-null, so this throws if the builder has no component context yet.
    val res = visitor.lithoTree.lithoBuilder.context!!.androidContext.resources

    // When a stretch attribute is applied, a fixed one supplies its stored value and others are
    // executed in the visitor's cssContext; only a String result is parsed into VLImageData,
    // otherwise imageData stays null.
    visitor.getAppliedAttribute(TDFAttributeTypes.BACKGROUND_STRETCH_PARAM)?.let { atr ->
        val value = with(visitor.cssContext) {
            (if (atr.isFixed) atr.executedValue else atr.execute(this)) as? String
        }
        if (value != null) {
            imageData = VNRichCssAttrParsers.VN_RICH_CSS_IMAGE_DATA_PARSER.parse(value, null)
        }
    }
    // The image data is assigned before setUrl and request, and the request starts before the
    // drawable is set as the builder's background.
    val drawable = AsyncDrawable(res)
    drawable.imageData = imageData
    drawable.setUrl(matchPath, matchDensity)
    drawable.request()
    visitor.lithoTree.lithoBuilder.background(drawable)
}

fun setViewLayoutDirection(uiTree: TDFLithoTree, value: Any?): Int {
    // Routed through ViewFlatterHelper like the other view flex setters; null codes give LTR.
    ViewFlatterHelper.setLayoutDirection(uiTree.lithoBuilder, parseLayoutDirection(value as? Int))
    return 1
}

/**
 * Returns 0 even though the builder is written, unlike the other view pager setters.
 */
fun setViewPagerAutoPlay(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLViewPager.Builder).autoPlay(
        (value as? Boolean) ?: (TDFAttributeTypes.AUTO_PLAY.initValue as Boolean)
    )
    return 0
}

fun setViewPagerDirection(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLViewPager.Builder).direction(parseLayoutDirection(value as? Int))
    return 1
}

/**
 * A non-Boolean value returns 0 without touching scrolling on the pager.
 */
fun setViewPagerScrollEnable(uiTree: TDFLithoTree, value: Any?): Int {
    (uiTree.lithoBuilder as VLViewPager.Builder).scrollEnable(value as? Boolean ?: return 0)
    return 1
}

fun setWidth(uiTree: TDFLithoTree, value: Any?): Int {
    ((value as? TDFLengthUnitValue) ?: TDFAttributeTypes.WIDTH.initValue as TDFLengthUnitValue).run {
        when (unitType) {
            TDFLengthUnitType.PERCENT -> uiTree.lithoBuilder.widthPercent(numValue.toFloat())
            TDFLengthUnitType.PX -> uiTree.lithoBuilder.widthPx(numValue.toInt())
            TDFLengthUnitType.DP -> uiTree.lithoBuilder.widthDip(numValue.toFloat())
            else -> {}
        }
    }
    return 1
}

/**
 * 0 maps to INHERIT and 2 to RTL; 1, null and any unknown code all give LTR.
 */
fun parseLayoutDirection(value: Int?): YogaDirection = when(value) {
    0 -> YogaDirection.INHERIT
    2 -> YogaDirection.RTL
    else -> YogaDirection.LTR
}

/**
 * Codes 0, 1 and 2 give LEFT, RIGHT and CENTER; any other code also falls back to LEFT.
 */
fun parseTextAlign(textAlign: Int): TextAlignment {
    return when (textAlign) {
        0 -> TextAlignment.LEFT
        1 -> TextAlignment.RIGHT
        2 -> TextAlignment.CENTER
        else -> TextAlignment.LEFT
    }
}

/**
 * Code 1 has no entry, so it and unknown or null codes give START, the same as code 0; no code
 * maps to MARQUEE.
 */
fun parseTruncateAt(ellipsize: Int?): TextUtils.TruncateAt {
    return when (ellipsize) {
        0 -> TextUtils.TruncateAt.START
        2 -> TextUtils.TruncateAt.MIDDLE
        3 -> TextUtils.TruncateAt.END
        else -> TextUtils.TruncateAt.START
    }
}

/**
 * The codes differ per attribute: here 1 is FLEX_END, whereas in parseYogaAlignItems 1 is
 * FLEX_START and 0 is STRETCH.
 */
fun parseYogaAlignContent(value: Int?): YogaAlign {
    return when (value) {
        0 -> YogaAlign.FLEX_START
        1 -> YogaAlign.FLEX_END
        2 -> YogaAlign.CENTER
        3 -> YogaAlign.SPACE_BETWEEN
        4 -> YogaAlign.SPACE_AROUND
        5 -> YogaAlign.STRETCH
        else -> YogaAlign.FLEX_START
    }
}

fun parseYogaAlignItems(value: Int?): YogaAlign {
    return when (value) {
        0 -> YogaAlign.STRETCH
        1 -> YogaAlign.FLEX_START
        2 -> YogaAlign.FLEX_END
        3 -> YogaAlign.CENTER
        4 -> YogaAlign.BASELINE
        else -> YogaAlign.STRETCH
    }
}

/**
 * Same order as parseYogaAlignItems shifted by one, with 0 as AUTO and 5 as STRETCH; unknown codes
 * give AUTO.
 */
fun parseYogaAlignSelf(value: Int?): YogaAlign {
    return when (value) {
        0 -> YogaAlign.AUTO
        1 -> YogaAlign.FLEX_START
        2 -> YogaAlign.FLEX_END
        3 -> YogaAlign.CENTER
        4 -> YogaAlign.BASELINE
        5 -> YogaAlign.STRETCH
        else -> YogaAlign.AUTO
    }
}

/**
 * 0 and 1 are COLUMN and ROW, 2 and 3 their reversed forms; null or unknown codes give COLUMN.
 */
fun parseYogaFlexDirection(value: Int?): YogaFlexDirection {
    return when (value) {
        0 -> YogaFlexDirection.COLUMN
        1 -> YogaFlexDirection.ROW
        2 -> YogaFlexDirection.COLUMN_REVERSE
        3 -> YogaFlexDirection.ROW_REVERSE
        else -> YogaFlexDirection.COLUMN
    }
}

/**
 * Unlike parseYogaAlignContent, code 1 is CENTER and 2 is FLEX_END here; 5 adds SPACE_EVENLY, and
 * unknown codes give FLEX_START.
 */
fun parseYogaJustify(value: Int?): YogaJustify {
    return when (value) {
        0 -> YogaJustify.FLEX_START
        1 -> YogaJustify.CENTER
        2 -> YogaJustify.FLEX_END
        3 -> YogaJustify.SPACE_BETWEEN
        4 -> YogaJustify.SPACE_AROUND
        5 -> YogaJustify.SPACE_EVENLY
        else -> YogaJustify.FLEX_START
    }
}

fun parseYogaPositionType(value: Int?): YogaPositionType {
    return when (value) {
        0 -> YogaPositionType.RELATIVE
        1 -> YogaPositionType.ABSOLUTE
        else -> YogaPositionType.RELATIVE
    }
}

/**
 * 0 to 2 cover the three wrap modes; unknown or null codes give NO_WRAP.
 */
fun parseYogaWrap(value: Int?): YogaWrap {
    return when (value) {
        0 -> YogaWrap.NO_WRAP
        1 -> YogaWrap.WRAP
        2 -> YogaWrap.WRAP_REVERSE
        else -> YogaWrap.NO_WRAP
    }
}
