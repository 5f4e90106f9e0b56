/*
 * Holds the compiled style of one node as a set of optional sections plus a non-null identifier
 * string. A section left null means it was not given. The companion builds an instance from a
 * FlatBuffers style, handing each FB section to that section type's own createWithFB. execute
 * applies the non-null sections to a TDFCssContext in a fixed order. The get…NotNull helpers
 * create a missing section on demand and store it, so later reads and execute work on that same
 * instance.
 */
package com.tencent.tdf.css.compiled

import com.tencent.tdf.core.node.cell.TDFCellFeature
import com.tencent.tdf.core.node.list.TDFListFeature
import com.tencent.tdf.core.node.tile.TDFTileViewFeature
import com.tencent.tdf.core.node.viewpager.TDFViewPagerFeature
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.compiled.attributes.TDFFlexChild
import com.tencent.tdf.css.compiled.attributes.TDFImageInfo
import com.tencent.tdf.css.compiled.attributes.TDFReportInfo
import com.tencent.tdf.css.compiled.components.TDFTextStyle
import com.tencent.tdf.css.compiled.style.TDFAppearance
import com.tencent.tdf.css.compiled.style.TDFBoxConstraints
import com.tencent.tdf.css.compiled.style.TDFCompiledOtherStyle
import com.tencent.vectorlayout.protocol.FBCompiledStyle
import com.tencent.vectorlayout.protocol.FBCompiledStyleT

/**
 * 编译好的样式
 *
 * 包括所有属性,但不一定所有属性都有值,如appearance,cellFeature等,都是可为空的.
 */
class TDFCompiledStyle {
    /**
     * 外观相关样式
     */
    var appearance: TDFAppearance?= null

    /**
     * 约束相关的样式
     */
    var boxConstraints: TDFBoxConstraints? = null

    /**
     * Null until filled by createWithFB or getFlexChildNotNull; execute applies it right after
     * boxConstraints.
     */
    var flexChild: TDFFlexChild? = null

    /**
     * Applied by execute after flexChild; created on demand by getFlexBoxNotNull.
     */
    var flexBox: TDFFlexBox? = null

    var imageInfo: TDFImageInfo? = null

    /**
     * The field is named textInfo but holds a TDFTextStyle, so its lazy getter is
     * getTextStyleNotNull.
     */
    var textInfo: TDFTextStyle? = null

    /**
     * 其他样式，一般用于特殊元素的特殊属性
     */
    var other: TDFCompiledOtherStyle? = null

    /**
     * 上报信息
     */
    var reportInfo: TDFReportInfo? = null

    /**
     * 单元格功能特性
     */
    var cellFeature: TDFCellFeature? = null

    /**
     * 列表功能特性
     */
    internal var listFeature: TDFListFeature? = null

    /**
     * ViewPager功能特性
     */
    var viewPagerFeature: TDFViewPagerFeature? = null

    /**
     * TileView功能特性
     */
    var tileViewFeature: TDFTileViewFeature? = null

    /**
     * 标记这个节点属性的字符串
     *
     * 这个字符串由外部设置,内部不会对这个字符串做处理
     */
    var identifier: String = ""

    /**
     * Both overloads return null for a null input, so callers must handle a missing style.
     */
    companion object {

        /**
         * 从FB[FBCompiledStyle]中创建TDF[TDFCompiledStyle]
         */
        fun createWithFB(compiledStyle: FBCompiledStyle?): TDFCompiledStyle? {
            // unpack turns the FlatBuffers table into its object form FBCompiledStyleT, and the
            // work is then delegated to the other overload.
            return compiledStyle?.unpack()?.let { createWithFB(it) }
        }

        /**
         * 从FB[FBCompiledStyleT]中创建TDF[TDFCompiledStyle]
         */
        fun createWithFB(compiledStyleT: FBCompiledStyleT?): TDFCompiledStyle? {
            // A null input yields null, not an empty TDFCompiledStyle.
            compiledStyleT ?: return null
            val compiledStyle = TDFCompiledStyle()
            // Each FB section may be null, and whatever the section's createWithFB returns is
            // stored as is, including null.
            compiledStyle.appearance = TDFAppearance.createWithFB(compiledStyleT.appearance)
            compiledStyle.boxConstraints = TDFBoxConstraints.createWithFB(compiledStyleT.boxConstraints)
            compiledStyle.flexChild = TDFFlexChild.createWithFB(compiledStyleT.flexChild)
            compiledStyle.flexBox = TDFFlexBox.createWithFB(compiledStyleT.flexBox)
            compiledStyle.imageInfo = TDFImageInfo.createWithFB(compiledStyleT.imageInfo)
            compiledStyle.textInfo = TDFTextStyle.createWithFB(compiledStyleT.textInfo)
            compiledStyle.reportInfo = TDFReportInfo.createWithFB(compiledStyleT.reportInfo)
            compiledStyle.other = TDFCompiledOtherStyle.createWithFB(compiledStyleT.other)
            // A missing identifier becomes the empty string, because the field is non-null.
            compiledStyle.identifier = compiledStyleT.identifier ?: ""
            compiledStyle.cellFeature = TDFCellFeature.createWithFB(compiledStyleT.cellFeature)
            compiledStyle.listFeature = TDFListFeature.createWithFB(compiledStyleT.listFeature)
            compiledStyle.viewPagerFeature = TDFViewPagerFeature.createWithFB(compiledStyleT.viewPagerFeature)
            compiledStyle.tileViewFeature = TDFTileViewFeature.createWithFB(compiledStyleT.tileViewFeature)
            return compiledStyle
        }
    }

    /**
     * 执行CSS属性,将样式应用到对应的节点树
     */
    fun execute(cssContext: TDFCssContext) {
        // Sections run one after another against the same context, each skipped when null.
        // reportInfo and identifier are carried but not applied here.
        appearance?.execute(cssContext)
        boxConstraints?.execute(cssContext)
        flexChild?.execute(cssContext)
        flexBox?.execute(cssContext)
        imageInfo?.execute(cssContext)
        textInfo?.execute(cssContext)
        other?.execute(cssContext)
        cellFeature?.execute(cssContext)
        listFeature?.execute(cssContext)
        // tileViewFeature is applied before viewPagerFeature, which differs from their declaration
        // order.
        tileViewFeature?.execute(cssContext)
        viewPagerFeature?.execute(cssContext)
    }

    /**
     * 获取[appearance]
     * 如果[appearance]为空，就使用[defaultGetter]来创建一个非空的[TDFAppearance]
     * @param defaultGetter 默认创建Appearance的Block
     * @return 如果[appearance]不为空，就返回[appearance]，否则调用[defaultGetter]来替代[appearance]
     */
    inline fun getAppearanceNotNull(defaultGetter: () -> TDFAppearance = { TDFAppearance() }): TDFAppearance {
        // When appearance is null, defaultGetter is called once and its result is stored. A second
        // call then returns that stored object without calling defaultGetter. Being inline, the
        // lambda is expanded at the call site.
        return this.appearance ?: defaultGetter.invoke().also { appearance = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getBoxConstraintsNotNull(defaultGetter: () -> TDFBoxConstraints = { TDFBoxConstraints() }): TDFBoxConstraints {
        // Same lazy create-and-store pattern as getAppearanceNotNull, applied to boxConstraints.
        return this.boxConstraints ?: defaultGetter.invoke().also { boxConstraints = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getFlexChildNotNull(defaultGetter: () -> TDFFlexChild = { TDFFlexChild() }): TDFFlexChild {
        return this.flexChild ?: defaultGetter.invoke().also { flexChild = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getFlexBoxNotNull(defaultGetter: () -> TDFFlexBox = { TDFFlexBox() }): TDFFlexBox {
        return this.flexBox ?: defaultGetter.invoke().also { flexBox = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getImageInfoNotNull(defaultGetter: () -> TDFImageInfo = { TDFImageInfo() }): TDFImageInfo {
        return this.imageInfo ?: defaultGetter.invoke().also { imageInfo = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getTextStyleNotNull(defaultGetter: () -> TDFTextStyle = { TDFTextStyle() }): TDFTextStyle {
        // Reads and stores the textInfo field.
        return this.textInfo ?: defaultGetter.invoke().also { textInfo = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getOtherStyleNotNull(defaultGetter: () -> TDFCompiledOtherStyle = { TDFCompiledOtherStyle() }): TDFCompiledOtherStyle {
        // Writes to the field named other.
        return this.other ?: defaultGetter.invoke().also { other = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getReportInfoNotNull(defaultGetter: () -> TDFReportInfo = { TDFReportInfo() }): TDFReportInfo {
        // A reportInfo created here is kept on the style but is not used by execute.
        return this.reportInfo ?: defaultGetter.invoke().also { reportInfo = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getCellFeatureNotNull(defaultGetter: () -> TDFCellFeature = { TDFCellFeature() }): TDFCellFeature {
        return this.cellFeature ?: defaultGetter.invoke().also { cellFeature = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    internal inline fun getListFeatureNotNull(defaultGetter: () -> TDFListFeature = { TDFListFeature() }): TDFListFeature {
        // Declared internal to match the visibility of listFeature, which it reads and writes.
        return this.listFeature ?: defaultGetter.invoke().also { listFeature = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getTileViewFeatureNotNull(defaultGetter: () -> TDFTileViewFeature = { TDFTileViewFeature() }): TDFTileViewFeature {
        return this.tileViewFeature ?: defaultGetter.invoke().also { tileViewFeature = it }
    }

    /**
     * [getAppearanceNotNull]
     */
    inline fun getViewPagerFeatureNotNull(defaultGetter: () -> TDFViewPagerFeature = { TDFViewPagerFeature() }): TDFViewPagerFeature {
        // Once this has run, viewPagerFeature is non-null, so a following execute applies it last.
        return this.viewPagerFeature ?: defaultGetter.invoke().also { viewPagerFeature = it }
    }
}
