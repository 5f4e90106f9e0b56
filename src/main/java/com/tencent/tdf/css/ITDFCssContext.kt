/*
 * Holds the environment a stylesheet is matched in: viewport size, density, platform, color
 * scheme, orientation and custom conditions, plus the media rules and default constants. Its unit
 * converters move values between px, dp, pt, rpx and a target unit, using the stored ratios and
 * density.
 */
package com.tencent.tdf.css

import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.expression.ast.TDFAST

interface ITDFCssContext {

    var width: Int

    var height: Int

    var customConditions: Map<String, String>?

    var uiSizeType: String

    val platformType: String

    var colorScheme: String

    var orientation: String

    var pt2pxRatio: Float

    var rpx2pxRatio: Float

    val styleSheet: TDFStyleSheet

    /**
     * The map is keyed by name; CssMatchHelper.matchMediaQuery scans each entry and adds nothing
     * when the map is null.
     */
    var mediaRules: Map<String, TDFCSSMediaRule>?

    var defaultConstants: Map<String, TDFAttributeValue>?

    var density: Float

    fun updateContext(pageWidth: Int, pageHeight: Int, density: Float, pt2pxRatio: Float): Int

    // 将 target 单位值换算成像素
    fun target2Px(target: Float): Int

    // 将 rpx 单位值换算成像素
    fun rpx2px(rpx: Float): Int

    // 将 pt 单位值换算成像素
    fun pt2px(pt: Float): Int

    // 将像素值换算成 dp
    fun px2dp(px: Float): Float

    // 将像素值换算成 target 单位的值
    fun px2Target(target: Float): Float

    // 将像素值换算成 rpx
    fun px2rpx(px: Float): Float

    // 将像素值换算成 pt
    fun px2pt(px: Float): Float

    fun pt2dp(pt: Float): Float

    fun rpx2dp(rpx: Float): Float

    fun dp2px(dp: Float): Int

    /**
     * The result may be null.
     */
    fun getAST(astId: String): TDFAST?

    fun applyWithStyleSheet(styleSheet: TDFStyleSheet)

    fun convertUnit(input: String, unit: String): Float

}
