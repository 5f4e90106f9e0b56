/*
 * Holds the page metrics and media conditions used to resolve stylesheet values, and converts
 * lengths among px, dp, rpx and pt, always passing through pixels. updateContext supplies width,
 * height, density and the point ratio, and the width sets the rpx ratio, with 750 rpx spanning the
 * page. The unit for script-side lengths is a companion field shared by all instances.
 * applyWithStyleSheet takes the root constants and keeps only the media rules that match this
 * context.
 */
package com.tencent.tdf.css

import android.content.Context
import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.expression.ast.TDFAST
import kotlin.math.pow
import kotlin.math.sqrt

class TDFCssContext(override val styleSheet: TDFStyleSheet) : ITDFCssContext {

    companion object {
        val DEFAULT_JS_LENGTH_UNIT = TDFLengthUnitType.DP
        /**
         * The setter accepts only DP, RPX or PX and throws RuntimeException for anything else,
         * keeping the old value.
         */
        var taretJsUnitType: TDFLengthUnitType = TDFCssContext.DEFAULT_JS_LENGTH_UNIT
            set(value) {
                if (value == TDFLengthUnitType.DP || value == TDFLengthUnitType.RPX || value == TDFLengthUnitType.PX) {
                    field = value
                } else {
                    throw RuntimeException()
                }
            }
    }

    override var customConditions: Map<String, String>? = null
    override var defaultConstants: Map<String, TDFAttributeValue>? = null
    /**
     * Pixels per dp. It starts at 0, so dp conversions need a positive value from updateContext
     * first; otherwise float division gives Infinity or NaN.
     */
    override var density = 0f
    override var height = 0
    override var mediaRules: Map<String, TDFCSSMediaRule>? = null
    override var pt2pxRatio = 0f
    /**
     * Pixels per rpx, set only by onPageSizeChanged.
     */
    override var rpx2pxRatio = 0f
    override var width = 0
    override var uiSizeType: String = ""
    override var orientation: String = ""
    override var colorScheme: String = ""
    override var platformType: String = ""

    /**
     * Only a positive, different width updates anything. For example, 1080 px gives 1080 / 750 =
     * 1.44 px per rpx.
     */
    private fun onPageSizeChanged(pageWidth: Int, pageHeight: Int) {
        if (pageWidth > 0) {
            if (width != pageWidth) {
                width = pageWidth
                rpx2pxRatio = pageWidth.toFloat() / 750
            }
            if (pageHeight > 0) {
                height = pageHeight
            }
        }
    }

    /**
     * update varibale from [styleSheet]
     */
    override fun applyWithStyleSheet(styleSheet: TDFStyleSheet) {
        this.defaultConstants = styleSheet.rules.defaultConstants
        // Matching reads uiSizeType, orientation, colorScheme, platformType and customConditions
        // at call time, so set them before this call; the kept rules are a snapshot.
        this.mediaRules = MediaMatchHelper.matchMediaRules(styleSheet.mediaRules, this)
    }

    /**
     * 计算px到pt(point)的比值
     * @param context App Context
     * @return computed ratio between pt and px.
     */
    fun computePt2PxRatio(context: Context): Float {
        //获取屏幕尺寸与分辨率，该接口对机型适配有要求，需要不同的机型测试screenWidth, screenHeight, xdpi, ydpi是否正确
        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels // 屏幕宽度（像素）
        val screenHeight = dm.heightPixels // 屏幕高度（像素）
        val exactXDpi = dm.xdpi
        val exactYDpi = dm.ydpi
        //计算屏幕的物理尺寸，单位英寸，有的时候可能会计算不准，导致一些问题，取决于是否对这些值配置得很准
        val widthInches = screenWidth / exactXDpi
        val heightInches = screenHeight / exactYDpi
        // With xdpi = ydpi = 480 the diagonal ratio is 480 pixels per inch, so the result is 480 /
        // 72 ≈ 6.67 px per pt.
        val diagonalInches = sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0))
        //计算像素对角线长度（像素）
        val diagonalPixels = sqrt(screenWidth.toDouble().pow(2.0) + screenHeight.toDouble().pow(2.0))
        //计算pt（一个物理尺寸，不是字号），英寸换算pt 1inch = 72pt，以此来算屏幕1pt在竖屏下作为1sp的单位。
        return (diagonalPixels / diagonalInches / 72).toFloat()
    }

    /**
     * Reads the shared companion unit type, so changing it affects every instance.
     */
    override fun px2Target(px: Float): Float {
        return when (taretJsUnitType) {
            TDFLengthUnitType.DP -> px2dp(px)
            TDFLengthUnitType.RPX -> px2rpx(px)
            TDFLengthUnitType.PX -> px
            else -> throw RuntimeException()
        }
    }

    override fun dp2px(dp: Float): Int {
        // Adding 0.5 before toInt rounds non-negative results to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Negative results truncate toward zero
        // instead.
        return (dp * density + 0.5f).toInt()
    }

    override fun getAST(astId: String): TDFAST? =  styleSheet.expression?.getAST(astId)

    override fun pt2dp(pt: Float): Float {
        val px = pt * pt2pxRatio
        return px2dp(px)
    }

    override fun pt2px(pt: Float): Int {
        return (pt * pt2pxRatio + 0.5f).toInt()
    }

    override fun px2dp(px: Float): Float {
        return px / density
    }

    override fun px2rpx(px: Float): Float {
        return px / rpx2pxRatio
    }

    override fun px2pt(px: Float): Float {
        return px / pt2pxRatio
    }

    override fun rpx2dp(rpx: Float): Float {
        val px = rpx * rpx2pxRatio
        return px2dp(px)
    }

    override fun rpx2px(rpx: Float): Int {
        return (rpx * rpx2pxRatio + 0.5f).toInt()
    }

    override fun target2Px(target: Float): Int {
        return when (taretJsUnitType) {
            TDFLengthUnitType.DP -> dp2px(target)
            TDFLengthUnitType.RPX -> rpx2px(target)
            // PX drops any fraction instead of rounding.
            TDFLengthUnitType.PX -> target.toInt()
            else -> throw RuntimeException()
        }
    }

    override fun convertUnit(input: String, unit: String): Float {
        val inputUnit = input.lowercase()
        val outputUnit = unit.lowercase()
        // Returns 0 unless the lowercased input parses as a length value and the output names a
        // length unit.
        if (TDFLengthUnitValue.isLengthUnitValue(inputUnit) && TDFLengthUnitValue.isLengthUnit(outputUnit)) {
            var ret = 0f
            val rawLength = TDFLengthUnitValue.createWithRawValue(inputUnit)
            // DP, RPX and PT inputs round to whole pixels first. For example, "10dp" to "rpx" with
            // density 2 and 1.44 px per rpx gives 20 px, then 20 / 1.44 ≈ 13.89. An unparsed input
            // or another unit type becomes 0 px.
            val px: Number = if (rawLength != null) {
                when (rawLength.unitType) {
                    TDFLengthUnitType.PX -> rawLength.numValue
                    TDFLengthUnitType.DP -> dp2px(rawLength.numValue.toFloat())
                    TDFLengthUnitType.RPX -> rpx2px(rawLength.numValue.toFloat())
                    TDFLengthUnitType.PT -> pt2px(rawLength.numValue.toFloat())
                    else -> 0
                }
            } else {
                0
            }
            // An output unit outside these four leaves the result at 0.
            when (outputUnit) {
                "px" -> ret = px.toFloat()
                "dp" -> ret = px2dp(px.toFloat())
                "rpx" -> ret = px2rpx(px.toFloat())
                "pt" -> ret = px2pt(px.toFloat())
            }
            return ret
        }
        return 0f
    }

    /**
     * Update current [TDFCssContext] variables
     *
     * @param pageWidth new page width, <=0 means unchanged.
     * @param pageHeight new page height, <=0 means unchanged.
     * @param density new density value, <=0 means unchanged.
     * @param pt2pxRatio new pt2px ratio, <=0 means unchanged.
     * @return a packed change mask: 1 = page width changed, 2 = density changed, 4 = pt2px ratio changed.
     */
    override fun updateContext(pageWidth: Int, pageHeight: Int, density: Float, pt2pxRatio: Float): Int {
        // The bits combine. For example, a fresh context given (1080, 0, 3f, 0f) returns 1 or 2 =
        // 3, leaving pt2pxRatio unchanged.
        var changeFlag = 0
        if (pageWidth > 0 && width != pageWidth) {
            changeFlag = changeFlag or 1
            onPageSizeChanged(pageWidth, pageHeight)
        }
        // Height is taken whenever positive, even when the width stays the same.
        if (pageHeight > 0) {
            height = pageHeight
        }
        if (density > 0 && this.density.compareTo(density) != 0) {
            changeFlag = changeFlag or 2
            this.density = density
        }
        if (pt2pxRatio > 0 && this.pt2pxRatio.compareTo(pt2pxRatio) != 0) {
            changeFlag = changeFlag or 4
            this.pt2pxRatio = pt2pxRatio
        }
        return changeFlag
    }
}
