/*
 * Builds a style sheet from an unpacked FBStyleSheet and answers style, constant and keyframes
 * queries against it. createWithFB indexes each media rule under every key it lists and each
 * keyframes block by its name. A lazily built TDFCssContext starts from the device's display
 * metrics. applyMedia then overwrites the context's size and media conditions, and re-applies the
 * sheet only when something differs. clone shares the parsed rule maps but starts with a fresh
 * context.
 */
package com.tencent.tdf.css

import com.facebook.litho.utils.MapDiffUtils
import com.tencent.tdf.core.node.render.ITDFCssNode
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames
import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.stylesheet.TDFCSSStruct
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.expression.TDFExpression
import com.tencent.vectorlayout.VLCardConfigurations
import com.tencent.vectorlayout.protocol.FBStyleSheet
import com.tencent.vectorlayout.vnutil.VLEnvironment

public class TDFStyleSheet(
    val rules: TDFCSSStruct,
    val mediaRules: Map<String, TDFCSSMediaRule>,
    val keyframes: Map<String, TDFCSSKeyFrames>,
    val hasRulesInMedia: Boolean,
    val hasCascadingRules: Boolean
) : ITDFStyleSheet {

    companion object {
        fun createWithFB(fbCss: FBStyleSheet): TDFStyleSheet {
            val t = fbCss.unpack()
            val rules = TDFCSSStruct.createWithFB(t.rules)

            val mediaRules = HashMap<String, TDFCSSMediaRule>()
            t.mediaRules.forEach {
                // A rule listing several keys is stored once per key, so a lookup by any of them
                // reaches the same object; a null key list adds nothing, and a later rule with the
                // same key replaces an earlier one.
                TDFCSSMediaRule.createWithFB(it)?.let { rule ->
                    rule.keys?.forEach { key -> mediaRules[key] = rule }
                }
            }

            val keyframes = HashMap<String, TDFCSSKeyFrames>(t.keyframesRules.size)
            t.keyframesRules.forEach {
                // A null result is skipped, and a later block with the same name overwrites an
                // earlier one.
                TDFCSSKeyFrames.createWithFB(it)?.apply { keyframes[this.name] = this }
            }

            return TDFStyleSheet(rules, mediaRules, keyframes, t.hasRulesInMedia, t.hasCascadingRules)
        }
    }

    /**
     * Marked volatile so that a write made in applyMedia or clone is visible to other threads that
     * read it.
     */
    @Volatile
    public var configurations: VLCardConfigurations? = null

    @Volatile
    public var expression: TDFExpression? = null

    /**
     * Built on first access, which includes the first applyMedia call, so the defaults taken from
     * the display metrics are always in place before any configuration overwrites them.
     */
    override val cssContext: TDFCssContext by lazy {
        TDFCssContext(this).apply {
            val application = VLEnvironment.getApplicationContext()
            val displayMetrics = application.resources.displayMetrics
            val screenWidthPx = displayMetrics.widthPixels
            val screenHeightPx = displayMetrics.heightPixels
            val density = displayMetrics.density
            updateContext(screenWidthPx, screenHeightPx, density, computePt2PxRatio(application))
        }
    }

    /**
     * Returns a bit mask: the bits come from updateContext for size changes, and 8 is added when
     * any non-size condition differs. For example, if only the orientation changes and
     * updateContext returns 0, the result is 8. When the result is 0, the sheet is not re-applied.
     */
    override fun applyMedia(configurations: VLCardConfigurations): Int {
        this.configurations = configurations

        // Null strings become empty, so a null and an empty value compare as equal below.
        val colorScheme = configurations.colorScheme.orEmpty()
        val orientation = configurations.orientation.orEmpty()
        val uiSizeType = configurations.uiSizeType.orEmpty()
        val platformType = configurations.platformType.orEmpty()
        val customConditions = configurations.customConditions

        val screenWidthPx = configurations.width ?: 0
        val screenHeightPx = configurations.height ?: 0
        val density = configurations.density ?: 0f
        val pt2pxRatio = configurations.pt2pxRatio ?: 0f

        var changeType = cssContext.updateContext(screenWidthPx, screenHeightPx, density, pt2pxRatio)

        // This comparison must run before the assignments below, or it would always see equal
        // values and never set bit 8.
        val isChange =
            colorScheme != cssContext.colorScheme || orientation != cssContext.orientation ||
                uiSizeType != cssContext.uiSizeType || platformType != cssContext.platformType ||
                !MapDiffUtils.areMapsEqual(customConditions, cssContext.customConditions)

        cssContext.colorScheme = colorScheme
        cssContext.orientation = orientation
        cssContext.uiSizeType = uiSizeType
        cssContext.platformType = platformType
        cssContext.customConditions = customConditions

        if (isChange) {
            // flag for a change of the non-size media conditions
            changeType = changeType or 8
        }

        if (changeType != 0) {
            cssContext.applyWithStyleSheet(this)
        }

        return changeType
    }

    /**
     * The copy shares rules, mediaRules and keyframes, but it does not share this instance's
     * cssContext; a new one is built lazily on first use.
     */
    override fun clone(): TDFStyleSheet =
        TDFStyleSheet(rules, mediaRules, keyframes, hasRulesInMedia, hasCascadingRules).let {
            it.configurations = configurations
            it.expression = expression
            it
        }

    override fun matchCSS(cssNode: ITDFCssNode): List<TDFCompiledStyle> {
        // Matches whose propertyStruct is null are dropped.
        return CssMatchHelper.matchCSS(cssNode, this).mapNotNull { it.propertyStruct }
    }

    override fun queryConstant(propertyName: String?): TDFAttributeValue? {
        if (propertyName.isNullOrEmpty()) {
            return null
        }
        // Null or empty means no media configuration refers to this name, so there is nothing to
        // resolve.
        val mediaConfigs = MediaMatchHelper.associateAttributes(propertyName, this)
        if (mediaConfigs.isNullOrEmpty()) {
            return null
        }
        return MediaMatchHelper.matchAttribute(mediaConfigs, propertyName, cssContext.mediaRules, cssContext.defaultConstants)
    }

    override fun queryKeyframes(keyframesName: String?): TDFCSSKeyFrames? {
        if (keyframesName.isNullOrEmpty()) {
            return null
        }
        // Reading through cssContext forces the lazy context to be built if it does not exist yet.
        return cssContext.styleSheet.keyframes[keyframesName]
    }
}
