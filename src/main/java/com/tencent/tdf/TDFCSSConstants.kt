/*
 * Holds the string tokens used to recognise CSS values: unit suffixes such as px, rpx, dp, pt, %,
 * ms, s and deg, the auto keyword, function prefixes that include their opening parenthesis, and
 * colour prefixes. It also holds two byte flags that classify styles.
 */
package com.tencent.tdf

class TDFCSSConstants {

    companion object {
        /* CSS单位 */
        const val TDF_CSS_PX = "px"

        /**
         * 自定义PX, 需要乘以系数
         * */
        const val TDF_CSS_RPX = "rpx"

        /* CSS单位 */
        const val TDF_CSS_DP = "dp"

        /* CSS单位 */
        const val TDF_CSS_PT = "pt"

        /* CSS单位,百分比 */
        const val TDF_CSS_PERCENT = "%"

        /* CSS值 */
        const val TDF_CSS_AUTO = "auto"

        /* CSS计算 类似"calc(10pt + 12%)" */
        const val TDF_CSS_CALC = "calc("

        /* 线性渐变 */
        const val TDF_CSS_LINEAR_GRADIENT = "linear-gradient("

        /* url图片 */
        const val TDF_CSS_URL = "url("

        /**
         * A bare keyword with no parenthesis, unlike the function prefixes around it.
         */
        const val TDF_CSS_INSET = "inset"

        /* 颜色前缀 */
        const val TDF_CSS_COLOR_PREFIX = "#"

        /* 颜色前缀 */
        const val TDF_CSS_COLOR_RGB_PREFIX = "rgb("

        /* 颜色前缀 */
        const val TDF_CSS_COLOR_RGBA_PREFIX = "rgba("

        /* Filter 高斯模糊 */
        const val TDF_CSS_FILTER_BLUR = "blur("

        /* CSS单位，毫秒 */
        const val TDF_CSS_MS = "ms"

        /* CSS单位，s */
        const val TDF_CSS_S = "s"

        //角度，用于transform的rotate属性
        const val TDF_CSS_DEG = "deg"

        /*
        * Style分类
        * */
        const val TDF_MODIFIER_BY_REF: Byte = 0x00

        /**
         * Pairs with TDF_MODIFIER_BY_REF above, and the two flags differ only by byte value, 0x00
         * versus 0x01.
         */
        const val TDF_MODIFIER_BY_VALUE: Byte = 0x01
    }
}
