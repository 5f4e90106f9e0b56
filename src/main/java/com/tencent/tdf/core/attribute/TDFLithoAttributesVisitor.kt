/*
 * Merges lists of compiled CSS styles into one reconstructed style per node and pushes its
 * attributes onto the Litho component builder held by lithoTree. applyCompiledStyles walks a style
 * list from last to first through onApplyCompiledStyles, which fills only fields that are still
 * null, so the last list entry wins and earlier entries only fill gaps. The result replaces
 * applied and is executed against the CSS context. resetAll later feeds applied to
 * onApplyAttributesToLitho, which routes attributes through the animation manager's filters into
 * the setter helpers, and to saveBorder, which builds a Litho Border and outline clip and returns
 * radii for shadow drawing. Every later step reads applied, so applyCompiledStyles or setAttribute
 * must run first for anything to be applied.
 */
package com.tencent.tdf.core.attribute

import android.os.Build
import android.util.Pair
import com.facebook.litho.Border
import com.facebook.litho.Component
import com.facebook.yoga.YogaEdge
import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.animation.litho.TDFLithoMutableStates
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.litho.TDFLithoRenderFactory
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.property.litho.handleShadow
import com.tencent.tdf.core.property.litho.setAlignSelf
import com.tencent.tdf.core.property.litho.setAlpha
import com.tencent.tdf.core.property.litho.setAriaLabel
import com.tencent.tdf.core.property.litho.setAspectRatio
import com.tencent.tdf.core.property.litho.setBackgroundColor
import com.tencent.tdf.core.property.litho.setEnabled
import com.tencent.tdf.core.property.litho.setFlexBasis
import com.tencent.tdf.core.property.litho.setFlexGrow
import com.tencent.tdf.core.property.litho.setFlexShrink
import com.tencent.tdf.core.property.litho.setHeight
import com.tencent.tdf.core.property.litho.setMargin
import com.tencent.tdf.core.property.litho.setMaxHeight
import com.tencent.tdf.core.property.litho.setMaxWidth
import com.tencent.tdf.core.property.litho.setMinHeight
import com.tencent.tdf.core.property.litho.setMinWidth
import com.tencent.tdf.core.property.litho.setOverflow
import com.tencent.tdf.core.property.litho.setPadding
import com.tencent.tdf.core.property.litho.setPosition
import com.tencent.tdf.core.property.litho.setPositionType
import com.tencent.tdf.core.property.litho.setTransform
import com.tencent.tdf.core.property.litho.setTransition
import com.tencent.tdf.core.property.litho.setWidth
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexChild
import com.tencent.tdf.css.compiled.attributes.TDFLength
import com.tencent.tdf.css.compiled.attributes.TDFPosition
import com.tencent.tdf.css.compiled.attributes.TDFReportInfo
import com.tencent.tdf.css.compiled.style.TDFAppearance
import com.tencent.tdf.css.compiled.style.TDFBoxConstraints
import com.tencent.tdf.css.compiled.style.TDFCompiledOtherStyle
import com.tencent.tdf.css.stylesheet.TDFCSSAnimation
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFContextVarValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.tdf.css.value.TDFVarValue
import com.tencent.vectorlayout.core.stroke.BoxShadowUtil

/**
 * Holds one node's merged style and applies it to lithoTree's builder; subclasses may override the
 * two open hooks to merge or apply extra attributes.
 */
open class TDFLithoAttributesVisitor(
    val lithoTree: TDFLithoTree,
) {

    companion object {
        /**
         * Wraps plain var values in a TDFContextVarValue bound to cssContext, recursing into the
         * five parts of an insets value; anything else is returned as the same object.
         */
        fun convertVarOrReturn(
            value: TDFAttributeValue?,
            cssContext: ITDFCssContext,
        ): TDFAttributeValue? {
            // A null input stays null, so absent attributes remain absent after conversion.
            if (value == null) {
                return null
            }
            var finalValue: TDFAttributeValue = value
            // Exact class comparison rather than an is-check, so only instances whose runtime
            // class is exactly TDFVarValue are wrapped; subclass instances pass through unchanged.
            if (value.javaClass == TDFVarValue::class.java) {
                finalValue = TDFContextVarValue(value as TDFVarValue, cssContext)
            } else if (value is TDFInsetsValue) {
                val top = convertVarOrReturn(value.top, cssContext)
                val right = convertVarOrReturn(value.right, cssContext)
                val bottom = convertVarOrReturn(value.bottom, cssContext)
                val left = convertVarOrReturn(value.left, cssContext)
                val all = convertVarOrReturn(value.all, cssContext)
                // Identity comparisons: a new insets object is built only if some part was
                // actually wrapped. For example, top as a var and the other sides as numbers gives
                // a new insets with a wrapped top and the same side objects; with no vars the
                // original insets is returned.
                if (top !== value.top || right !== value.right || bottom !== value.bottom || left !== value.left || all !== value.all) {
                    finalValue = TDFInsetsValue(value.rawValue, top, right, bottom, left, all)
                }
            }

            return finalValue
        }
    }

    /**
     * Set only in the non-parent branch of applyCompiledStyles; saveBorder and getBorderStyleWidth
     * execute non-fixed values against it, so it stays null until such a call.
     */
    private var styleCssContext: ITDFCssContext? = null

    val cssContext: ITDFCssContext?
        get() = styleCssContext

    /**
     * Created on the first .value access, which happens in onApplyAttributesToLitho.
     */
    internal val mutableState: Lazy<TDFLithoMutableStates> = lazy { TDFLithoMutableStates() }

    /**
     * The last reconstructed style; null until applyCompiledStyles, setAttribute or
     * getAppliedNotNull creates one.
     */
    internal var applied: TDFCompiledStyle? = null

    /**
     * defaultGetter runs only when applied is null, and its result is stored, so every later call
     * returns that same instance until applyCompiledStyles replaces it.
     */
    internal fun getAppliedNotNull(defaultGetter: () -> TDFCompiledStyle = { TDFCompiledStyle() }): TDFCompiledStyle {
        var applied = applied
        if (applied == null) {
            applied = defaultGetter()
            this.applied = applied
        }
        return applied
    }

    /**
     * Writes the value into applied, creating an empty style if needed, without touching the Litho
     * builder. The returned flag is FLAG_DIRTY_SELF_ANIM for animation attribute types and 1 for
     * all others.
     */
    fun setAttribute(type: TDFAttributeType<*>, attrValue: TDFAttributeValue?): Int {
        getAppliedNotNull().let {
            type.setAttribute(it, attrValue)
        }
        return if (TDFAttributeTypes.isAnimationAttribute(type)) {
            ITDFRender.FLAG_DIRTY_SELF_ANIM
        } else {
            1
        }
    }

    /**
     * Runs block only when the builder is initialized and its runtime type is T (checked via the
     * reified parameter). An uninitialized builder, a builder of another type, or a null result
     * from block all yield 0.
     */
    internal inline fun <reified T : Component.Builder<*>> visitBuilder(block: T.() -> Int?): Int =
        if (lithoTree.builderIsInitialized()) {
            val builder = lithoTree.lithoBuilder
            if (builder is T) {
                block(builder)
            } else {
                null
            }
        } else {
            null
        } ?: 0

    // region applyStyle
    open fun onApplyAttributesToLitho(style: TDFCompiledStyle, animMrg: TDFLithoAnimation) {
        // 默认属性
        mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "Opacity")

        // The filter calls decide whether each style value reaches the builder; a null result
        // skips both the state binding and the setter. An "Opacity" binding is made before this
        // unconditionally and again when an alpha passes the filter.
        val appearance = style.appearance
        animMrg.filterAlpha(appearance?.alpha)?.let {
            mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "Opacity")
            setAlpha(it, this@TDFLithoAttributesVisitor)
        }

        animMrg.filterBackgroundColor(appearance?.backgroundColor)?.let {
            mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "BackgroundColor")
            setBackgroundColor(it, this@TDFLithoAttributesVisitor)
        }

        // Called even when appearance or overflow is null, so setOverflow itself receives and
        // handles null, unlike enable and ariaLabel below, which are skipped when absent.
        setOverflow(appearance?.overflow, this@TDFLithoAttributesVisitor)

        appearance?.run {
            enable?.run {
                setEnabled(this, this@TDFLithoAttributesVisitor)
            }

            ariaLabel?.run {
                setAriaLabel(this, this@TDFLithoAttributesVisitor)
            }
        }

        // Each setter runs only for a non-null part; a width's value, minimum and maximum are
        // applied independently, so a style with only max-width sets only that.
        style.boxConstraints?.run {
            margin?.run {
                setMargin(this, this@TDFLithoAttributesVisitor)
            }
            padding?.run {
                setPadding(this, this@TDFLithoAttributesVisitor)
            }
            width?.run {
                this.value?.run {
                    setWidth(this, this@TDFLithoAttributesVisitor)
                }
                this.minValue?.run {
                    setMinWidth(this, this@TDFLithoAttributesVisitor)
                }
                this.maxValue?.run {
                    setMaxWidth(this, this@TDFLithoAttributesVisitor)
                }
            }
            height?.run {
                this.value?.run {
                    setHeight(this, this@TDFLithoAttributesVisitor)
                }
                this.minValue?.run {
                    setMinHeight(this, this@TDFLithoAttributesVisitor)
                }
                this.maxValue?.run {
                    setMaxHeight(this, this@TDFLithoAttributesVisitor)
                }
            }
        }

        val flexChild = style.flexChild
        // Like overflow, shrink and grow are passed even when flexChild or the value is null;
        // basis, alignSelf and aspectRatio below are skipped when absent.
        setFlexShrink(flexChild?.flexShrink, this@TDFLithoAttributesVisitor)
        setFlexGrow(flexChild?.flexGrow, this@TDFLithoAttributesVisitor)
        flexChild?.run {
            flexBasis?.run {
                setFlexBasis(this, this@TDFLithoAttributesVisitor)
            }
            alignSelf?.run {
                setAlignSelf(this, this@TDFLithoAttributesVisitor)
            }
            aspectRatio?.run {
                setAspectRatio(this, this@TDFLithoAttributesVisitor)
            }

            // Position type and insets are applied independently; either may be missing.
            position?.run {
                type?.run {
                    setPositionType(this, this@TDFLithoAttributesVisitor)
                }
                insets?.run {
                    setPosition(this, this@TDFLithoAttributesVisitor)
                }
            }
        }

        val other = style.other
        // The transform goes through the animation manager first, as alpha and background color
        // do; the transition is passed as is, possibly null.
        animMrg.filterTransform(other?.transform)?.let {
            setTransform(it, this@TDFLithoAttributesVisitor)
        }
        setTransition(other?.transition, this@TDFLithoAttributesVisitor)
    }

    /**
     * Merges newStyle into style by filling only fields that are still null, wrapping each copied
     * value with convert. The five top-level groups of style are always created, so after one call
     * they are all non-null even if newStyle is empty, while nested groups are created only when
     * newStyle has the matching group.
     */
    open fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?,
    ) {
        (style.appearance
            ?: TDFAppearance().also { style.appearance = it }).run {
            val newAppearance = newStyle.appearance
            if (newAppearance != null) {
                // Already-set fields win: if a later list entry gave alpha 0.5 and this entry has
                // alpha 1, alpha stays 0.5.
                if (backgroundColor == null) {
                    backgroundColor = convert(newAppearance.backgroundColor)
                }
                if (alpha == null) {
                    alpha = convert(newAppearance.alpha)
                }
                if (enable == null) {
                    enable = convert(newAppearance.enable)
                }
                if (overflow == null) {
                    overflow = convert(newAppearance.overflow)
                }
                if (ariaLabel == null) {
                    ariaLabel = convert(newAppearance.ariaLabel)
                }
                if (hidden == null) {
                    hidden = convert(newAppearance.hidden)
                }
            }
        }

        (style.boxConstraints
            ?: TDFBoxConstraints().also { style.boxConstraints = it }).run {
            val newBox = newStyle.boxConstraints
            if (newBox != null) {
                // The with-receiver is the insets object, so the visitor's applyInsets must be
                // reached through the labelled this.
                with(margin
                    ?: TDFInsetsValue().also { margin = it }) {
                    this@TDFLithoAttributesVisitor.applyInsets(this, newBox.margin, convert)
                }
                with(padding
                    ?: TDFInsetsValue().also { padding = it }) {
                    this@TDFLithoAttributesVisitor.applyInsets(this, newBox.padding, convert)
                }
                with(width
                    ?: TDFLength().also { width = it }) {
                    this@TDFLithoAttributesVisitor.applyLength(this, newBox.width, convert)
                }
                with(height
                    ?: TDFLength().also { height = it }) {
                    this@TDFLithoAttributesVisitor.applyLength(this, newBox.height, convert)
                }
            }
        }

        (style.flexChild
            ?: TDFFlexChild().also { style.flexChild = it }).run {
            val newChild = newStyle.flexChild
            if (newChild != null) {
                if (flexGrow == null) {
                    flexGrow = convert(newChild.flexGrow)
                }
                if (flexShrink == null) {
                    flexShrink = convert(newChild.flexShrink)
                }
                if (flexBasis == null) {
                    flexBasis = convert(newChild.flexBasis)
                }
                if (alignSelf == null) {
                    alignSelf = convert(newChild.alignSelf)
                }
                // Position is created whenever the new flex child exists, but its type and insets
                // are filled only when the new style has a position.
                with(position
                    ?: TDFPosition().also { position = it }) {
                    val newPosition = newChild.position
                    if (newPosition != null) {
                        if (type == null) {
                            type = convert(newPosition.type)
                        }
                        with(insets
                            ?: TDFInsetsValue().also { insets = it }) {
                            this@TDFLithoAttributesVisitor.applyInsets(this, newPosition.insets, convert)
                        }
                    }
                }
                if (zIndex == null) {
                    zIndex = convert(newChild.zIndex)
                }
                if (aspectRatio == null) {
                    aspectRatio = convert(newChild.aspectRatio)
                }
            }
        }

        (style.reportInfo
            ?: TDFReportInfo().also { style.reportInfo = it }).run {
            val temp = newStyle.reportInfo
            if (temp != null) {
                if (reportPageId == null) {
                    reportPageId = convert(temp.reportPageId)
                }
                if (reportPageParams == null) {
                    reportPageParams = convert(temp.reportPageParams)
                }
                if (reportPagePolicy == null) {
                    reportPagePolicy = convert(temp.reportPagePolicy)
                }
                if (reportId == null) {
                    reportId = convert(temp.reportId)
                }
                if (reportReuseId == null) {
                    reportReuseId = convert(temp.reportReuseId)
                }
                if (reportParams == null) {
                    reportParams = convert(temp.reportParams)
                }
                if (reportPolicy == null) {
                    reportPolicy = convert(temp.reportPolicy)
                }
                if (vlrId == null) {
                    vlrId = convert(temp.vlrId)
                }
                if (vlrPath == null) {
                    vlrPath = convert(temp.vlrPath)
                }
            }
        }

        (style.other
            ?: TDFCompiledOtherStyle().also { style.other = it }).run {
            val temp = newStyle.other
            if (temp != null) {
                if (background == null) {
                    background = convert(temp.background)
                }
                // An empty border info is created and then filled part by part by applyBorder.
                with(borderInfo
                    ?: TDFBorderInfoValue("").also { borderInfo = it }) {
                    this@TDFLithoAttributesVisitor.applyBorder(this, temp.borderInfo, convert)
                }
                if (shadowInfo == null) {
                    shadowInfo = convert(temp.shadowInfo)
                }
                if (backgroundStretch == null) {
                    backgroundStretch = convert(temp.backgroundStretch)
                }
                // Animation and transition are merged field by field below rather than copied
                // whole, so different list entries may supply different fields.
                with(animation
                    ?: TDFCSSAnimation().also { animation = it }) {
                    this@TDFLithoAttributesVisitor.applyAnimation(this, temp.animation, convert)
                }
                if (transform == null) {
                    transform = convert(temp.transform)
                }
                with(transition
                    ?: TDFTransitionValue("").also { transition = it }) {
                    this@TDFLithoAttributesVisitor.applyTransition(this, temp.transition, convert)
                }
            }
        }
    }
    // endregion

    fun getAppliedAttribute(type: TDFAttributeType<*>): TDFAttributeValue? {
        // Returns null when nothing has been applied yet.
        return applied?.run {
            type.getAttribute(this)
        }
    }

    /**
     * Re-executes the applied style against the given context; does nothing when applied is null.
     */
    fun refreshStyle(cssContext: TDFCssContext) {
        applied?.run {
            execute(cssContext)
        }
    }

    /**
     * Builds a fresh style, lets comparator compare it with the old one, stores it as applied and
     * executes it. When both parent arguments are given, styles is ignored and the parent list is
     * merged instead.
     */
    fun applyCompiledStyles(
        styles: List<TDFCompiledStyle>,
        cssContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentCssContext: ITDFCssContext?,
        comparator: ((oldStyle: TDFCompiledStyle?, reconstructedStyle: TDFCompiledStyle) -> Unit)?,
    ): TDFCompiledStyle {
        // A new object each call, so the merge never changes the previous applied style that
        // comparator receives.
        val reconstructed = TDFCompiledStyle()
        if (parentStyles != null && parentCssContext != null) {
            val convert: (TDFAttributeValue?) -> TDFAttributeValue? =
                { convertVarOrReturn(it, parentCssContext) }

            // Reverse order makes the last parent style win; its var values are resolved in the
            // parent's context.
            for (i in parentStyles.indices.reversed()) {
                onApplyCompiledStyles(reconstructed, parentStyles[i], convert)
            }
            // The previous applied style then fills any remaining gaps, with its values passed
            // through unconverted.
            applied?.run {
                onApplyCompiledStyles(reconstructed, this, convertNone)
            }
        } else {
            // Only this branch records the context; in the parent branch styleCssContext keeps its
            // earlier value.
            styleCssContext = cssContext
            for (i in styles.indices.reversed()) {
                val newStyle = styles[i]
                onApplyCompiledStyles(reconstructed, newStyle, convertNone)
            }
        }
        // Runs before applied is replaced, so comparator sees the old style (possibly null) and
        // the new one.
        comparator?.invoke(applied, reconstructed)
        applied = reconstructed
        // The cast requires cssContext to be a TDFCssContext instance; any other implementation
        // throws ClassCastException here.
        reconstructed.execute(cssContext as TDFCssContext)

        return reconstructed
    }

    @Suppress("FunctionName")
    private val convertNone = { it: TDFAttributeValue? -> it }

    /**
     * Applies attributes first, then the border and clip, then the shadow; handleShadow receives
     * the radii only when saveBorder installed a clip, otherwise null. Does nothing while applied
     * is null.
     */
    fun resetAll(animMrg: TDFLithoAnimation) {
        applied?.run {
            onApplyAttributesToLitho(this, animMrg)
            // handle border
            val borderRadius = saveBorder()
            other?.let {
                it.shadowInfo?.let { shadow ->
                    handleShadow(shadow, this@TDFLithoAttributesVisitor, borderRadius)
                }
            }
        }
    }

    /**
     * Resolves border style, radii, widths and colors from the applied style, draws a border for
     * styles 1 to 3 and installs an outline clip when one is needed. Returns the four radii only
     * when a clip was installed, otherwise null.
     */
    fun saveBorder(): FloatArray? {
        val borderInfo = applied?.other?.borderInfo as? TDFBorderInfoValue
            ?: return null

        // Fixed values use their executed value; others are executed against cssContext. A missing
        // or non-numeric style falls back to the BORDER_STYLE initial value.
        val style = (borderInfo.borderStyle?.let { if (it.isFixed) it.executedValue else it.execute(cssContext) } as? Number)?.toInt()
            ?: (TDFAttributeTypes.BORDER_STYLE.initValue as Number).toInt()

        // True only when overflow is a TDFNumberValue whose number is 0; in that case no outline
        // clip is installed, whatever the radii.
        val clipToOutline = (applied?.appearance?.overflow as? TDFNumberValue)?.numValue?.toInt() == 0

        var borderRadiusValue =
            (borderInfo.radius?.let { if (it.isFixed) it.executedValue else it.execute(cssContext) } as? TDFInsetsValue)
        // The four radii are read from the insets' top, right, bottom and left in that order and
        // passed on in that same order; a missing or non-length side gives 0f.
        val radiusLeftVal = getRadiusValue(borderRadiusValue?.top) // 左上
        val radiusRightVal = getRadiusValue(borderRadiusValue?.right) // 右上
        val radiusBottomVal = getRadiusValue(borderRadiusValue?.bottom) // 右下
        val radiusTopVal = getRadiusValue(borderRadiusValue?.left) // 左下

        val clipFlags: Pair<Int, Float> =
            BoxShadowUtil.calculateClipRoundRectFlag(radiusLeftVal, radiusRightVal, radiusBottomVal, radiusTopVal)

        // clipFlags.first below 0 means no clip is needed.
        var neeClip = if (clipToOutline) {
            false
        } else {
            clipFlags.first >= 0 // 统一判断是否需要设置
        }

        // Example: style 0 with clipFlags.first of -1 returns null here and leaves the builder
        // untouched.
        if (style !in 1..3 && !neeClip) {
            return null
        }

        if (style in 1..3) {
            val borderWidthsValue =
                (borderInfo.borderWidth?.let { if (it.isFixed) it.executedValue else it.execute(cssContext) } as? TDFInsetsValue)

            val colorsValue =
                (borderInfo.borderColor?.let { if (it.isFixed) it.executedValue else it.execute(cssContext) } as? TDFInsetsValue)

            drawBorder(borderWidthsValue, colorsValue, borderRadiusValue, style)
        }

        if (neeClip) {
            handleClipToOutline(clipFlags)
            return floatArrayOf(radiusLeftVal, radiusRightVal, radiusBottomVal, radiusTopVal)
        }

        return null
    }

    /**
     * Reads executedValue only, without executing against a context; anything not a length
     * resolves to 0f.
     */
    private fun getRadiusValue(value: TDFAttributeValue?): Float {
        return (value?.executedValue as? TDFLengthUnitValue)?.numValue?.toFloat() ?: 0f
    }

    /**
     * Returns the smallest positive side width, or the BORDER_WIDTH default when any side is
     * missing or not a length. Example: top 2, right 0, bottom 4, left 2 gives min(2, min(4, 2)) =
     * 2; all sides 0 give 0.
     */
    private fun getBorderStyleWidth(widthInsets: TDFInsetsValue?): Float {
        val initValue = TDFAttributeTypes.BORDER_WIDTH.initValue as TDFAttributeValue
        val borderWidth = (if (initValue.isFixed) initValue.executedValue else initValue.execute(styleCssContext)) as? TDFLengthUnitValue
        // The default must resolve to a TDFLengthUnitValue; otherwise the !! throws
        // NullPointerException.
        val widthPx = borderWidth!!.numValue.toFloat()
        if (widthInsets == null) {
            return widthPx
        }

        val top = (widthInsets.top?.executedValue as? TDFLengthUnitValue) ?: return widthPx
        val right = (widthInsets.right?.executedValue as? TDFLengthUnitValue) ?: return widthPx
        val bottom = (widthInsets.bottom?.executedValue as? TDFLengthUnitValue) ?: return widthPx
        val left = (widthInsets.left?.executedValue as? TDFLengthUnitValue) ?: return widthPx

        return minPositiveNum(
            minPositiveNum(top.numValue?.toFloat() ?: widthPx, right.numValue?.toFloat() ?: widthPx),
            minPositiveNum(bottom.numValue?.toFloat() ?: widthPx, left.numValue?.toFloat() ?: widthPx)
        )
    }

    /**
     * Smaller of the two positive values, the only positive one, or 0f. Examples: (3, 5) gives 3,
     * (-1, 3) gives 3, (0, 0) gives 0f.
     */
    private fun minPositiveNum(a: Float, b: Float): Float {
        return if (a > 0) {
            if (b <= 0 || a <= b) a else b
        } else if (b > 0) b else 0f
    }

    /**
     * Builds a Litho Border from widths, colors and radii and attaches it to the builder. Style 2
     * uses dash and gap intervals of 3 times the width (width 2 gives [6, 6]); style 3 uses
     * intervals equal to the width ([2, 2]); a width of 0 leaves the border without a dash effect.
     */
    private fun drawBorder(
        widthsValue: TDFInsetsValue?,
        colorsValue: TDFInsetsValue?,
        radiusValue: TDFInsetsValue?,
        style: Int,
    ) {
        // Uses the render context held statically by TDFLithoRenderFactory, so that context must
        // be set before any border is drawn.
        val borderBuilder = Border.create(TDFLithoRenderFactory.sRenderContext)
        if (style == 2) {
            val borderWidth = getBorderStyleWidth(widthsValue)
            if (borderWidth > 0) {
                borderBuilder.dashEffect(FloatArray(2) { 3 * borderWidth }, 0f)
            }
        } else if (style == 3) {
            val borderWidth = getBorderStyleWidth(widthsValue)
            if (borderWidth > 0) {
                borderBuilder.dashEffect(FloatArray(2) { borderWidth }, 0f)
            }
        }
        setBorderWidth(widthsValue, borderBuilder)
        setBorderColor(colorsValue, borderBuilder)
        radiusValue?.run {
            setBorderRadius(this, borderBuilder)
        }

        lithoTree.lithoBuilder
            .border(borderBuilder.build())
    }


    /**
     * With null insets every edge falls back to the BORDER_WIDTH initial value.
     */
    private fun setBorderWidth(it: TDFInsetsValue?, borderBuilder: Border.Builder): Unit {
        setBorderWidthOnEdge(it?.top?.executedValue, borderBuilder, YogaEdge.TOP)
        setBorderWidthOnEdge(it?.right?.executedValue, borderBuilder, YogaEdge.RIGHT)
        setBorderWidthOnEdge(it?.bottom?.executedValue, borderBuilder, YogaEdge.BOTTOM)
        setBorderWidthOnEdge(it?.left?.executedValue, borderBuilder, YogaEdge.LEFT)
    }

    /**
     * NUM and DP values are set in dips and PX values in whole pixels (fractions truncated); any
     * other unit type leaves the edge width unset. Non-length input uses the BORDER_WIDTH initial
     * value, cast directly to a length.
     */
    private fun setBorderWidthOnEdge(it: Any?, borderBuilder: Border.Builder, yogaEdge: YogaEdge): Unit {
        val length =
            (it as? TDFLengthUnitValue)
                ?: (TDFAttributeTypes.BORDER_WIDTH.initValue as TDFLengthUnitValue)

        when (length.unitType) {
            TDFLengthUnitType.NUM,
            TDFLengthUnitType.DP,
            -> {
                borderBuilder.widthDip(
                    yogaEdge,
                    length.numValue.toFloat(),
                )
            }

            TDFLengthUnitType.PX -> {
                borderBuilder.widthPx(
                    yogaEdge,
                    length.numValue.toInt(),
                )
            }

            else -> {
            }
        }
    }


    /**
     * Unlike widths and radii, each side's value object itself is checked for a color rather than
     * its executedValue, so a side that is not a TDFColorValue gets the BORDER_COLOR initial
     * value.
     */
    private fun setBorderColor(it: TDFInsetsValue?, borderBuilder: Border.Builder): Unit {
        setBorderColorOnEdge(it?.top, borderBuilder, YogaEdge.TOP)
        setBorderColorOnEdge(it?.right, borderBuilder, YogaEdge.RIGHT)
        setBorderColorOnEdge(it?.bottom, borderBuilder, YogaEdge.BOTTOM)
        setBorderColorOnEdge(it?.left, borderBuilder, YogaEdge.LEFT)
    }

    private fun setBorderColorOnEdge(it: Any?, borderBuilder: Border.Builder, yogaEdge: YogaEdge): Unit {
        val color = (it as? TDFColorValue)?.toIntColor()
            ?: (TDFAttributeTypes.BORDER_COLOR.initValue as Number).toInt()
        borderBuilder.color(yogaEdge, color)
    }

    /**
     * Indices 0 to 3 follow the insets' top, right, bottom, left order.
     */
    private fun setBorderRadius(it: TDFInsetsValue, borderBuilder: Border.Builder): Unit {
        setBorderRadiusOnEdge(it.top?.executedValue, borderBuilder, 0)
        setBorderRadiusOnEdge(it.right?.executedValue, borderBuilder, 1)
        setBorderRadiusOnEdge(it.bottom?.executedValue, borderBuilder, 2)
        setBorderRadiusOnEdge(it.left?.executedValue, borderBuilder, 3)
    }

    /**
     * Same unit handling as widths: NUM and DP go to radiusDip, PX to radiusPx truncated to Int,
     * other units set nothing; non-length input uses the BORDER_RADIUS initial value.
     */
    private fun setBorderRadiusOnEdge(it: Any?, borderBuilder: Border.Builder, index: Int): Unit {
        val length = (it as? TDFLengthUnitValue)
            ?: (TDFAttributeTypes.BORDER_RADIUS.initValue as TDFLengthUnitValue)

        when (length.unitType) {
            TDFLengthUnitType.NUM,
            TDFLengthUnitType.DP,
            -> {
                borderBuilder.radiusDip(index, length.numValue.toFloat())
            }
            TDFLengthUnitType.PX -> {
                borderBuilder.radiusPx(index, length.numValue.toInt())
            }
            else -> {
            }
        }
    }

    /**
     * Applied only from API level 21; when makeClipOutline returns null, neither clipToOutline nor
     * an outline provider is set.
     */
    private fun handleClipToOutline(clipFlags: Pair<Int, Float>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BoxShadowUtil.makeClipOutline(clipFlags)?.let { viewOutlineProvider ->
                lithoTree.lithoBuilder
                    .clipToOutline(true)
                    .outlineProvider(viewOutlineProvider)
            }
        }
    }

    /**
     * Fills each still-null animation field from newAnimation; a null newAnimation changes
     * nothing.
     */
    private fun applyAnimation(
        animation: TDFCSSAnimation,
        newAnimation: TDFCSSAnimation?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?,
    ) {
        if (newAnimation == null) {
            return
        }
        if (animation.name == null) {
            animation.name = convert(newAnimation.name)
        }
        if (animation.duration == null) {
            animation.duration = convert(newAnimation.duration)
        }
        if (animation.delay == null) {
            animation.delay = convert(newAnimation.delay)
        }
        if (animation.iterationCount == null) {
            animation.iterationCount = convert(newAnimation.iterationCount)
        }
        if (animation.direction == null) {
            animation.direction = convert(newAnimation.direction)
        }
        if (animation.timingFunction == null) {
            animation.timingFunction = convert(newAnimation.timingFunction)
        }
        if (animation.fillMode == null) {
            animation.fillMode = convert(newAnimation.fillMode)
        }
        if (animation.playState == null) {
            animation.playState = convert(newAnimation.playState)
        }
    }

    /**
     * Same fill-if-null merge for the four transition fields.
     */
    private fun applyTransition(
        transition: TDFTransitionValue,
        newTransition: TDFTransitionValue?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?,
    ) {
        if (newTransition == null) {
            return
        }
        if (transition.property == null) {
            transition.property = convert(newTransition.property)
        }
        if (transition.duration == null) {
            transition.duration = convert(newTransition.duration)
        }
        if (transition.delay == null) {
            transition.delay = convert(newTransition.delay)
        }
        if (transition.timingFunction == null) {
            transition.timingFunction = convert(newTransition.timingFunction)
        }
    }

    /**
     * Non-fixed new borders are executed with a null context before use. Returns without changes
     * unless both the resolved new value and border are TDFBorderInfoValue; otherwise its four
     * parts fill only the null parts of border.
     */
    fun applyBorder(
        border: TDFAttributeValue,
        newBorder: TDFAttributeValue?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?,
    ) {
        val temp = (if (newBorder?.isFixed == true) newBorder.executedValue else newBorder?.execute(null))
            as? TDFBorderInfoValue
            ?: return
        val borderInfo = border as? TDFBorderInfoValue ?: return

        if (borderInfo.borderStyle == null) {
            borderInfo.borderStyle = convert(temp.borderStyle)
        }
        if (borderInfo.radius == null) {
            borderInfo.radius = convert(temp.radius)
        }
        if (borderInfo.borderWidth == null) {
            borderInfo.borderWidth = convert(temp.borderWidth)
        }
        if (borderInfo.borderColor == null) {
            borderInfo.borderColor = convert(temp.borderColor)
        }
    }

    /**
     * Runs applyClosure only when newStyle is non-null.
     */
    fun <T> applyStyles(
        style: T,
        newStyle: T?,
        applyClosure: (T, T) -> Unit,
    ) {
        if (newStyle == null) {
            return
        }
        applyClosure(style, newStyle)
    }

    /**
     * Sides are merged only while the target's all part is still null. Example: target all null
     * and left 2, new all 5 and left 3 gives all 5 with left kept at 2; once all is set, later
     * merges leave every side alone.
     */
    fun applyInsets(
        insets: TDFInsetsValue,
        newInsets: TDFInsetsValue?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?,
    ) {
        if (newInsets == null) {
            return
        }
        if (insets.all == null) {
            insets.all = convert(newInsets.all)
            if (insets.left == null) {
                insets.left = convert(newInsets.left)
            }
            if (insets.top == null) {
                insets.top = convert(newInsets.top)
            }
            if (insets.right == null) {
                insets.right = convert(newInsets.right)
            }
            if (insets.bottom == null) {
                insets.bottom = convert(newInsets.bottom)
            }
        }
    }

    /**
     * Value, maximum and minimum are filled independently, each only while still null.
     */
    fun applyLength(
        length: TDFLength,
        newLength: TDFLength?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?,
    ) {
        if (newLength == null) {
            return
        }
        if (length.value == null) {
            length.value = convert(newLength.value)
        }
        if (length.maxValue == null) {
            length.maxValue = convert(newLength.maxValue)
        }
        if (length.minValue == null) {
            length.minValue = convert(newLength.minValue)
        }
    }
}
